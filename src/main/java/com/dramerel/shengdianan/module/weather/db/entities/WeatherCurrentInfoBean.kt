/*
 * Mutable holder for a current-weather snapshot: location, current conditions, air-quality
 * readings, life-index texts, pressure and humidity. Every field except id is a nullable string
 * that starts as null. There is no constructor and no logic, so callers create an empty instance
 * and assign fields one at a time. Any field left unassigned stays null and must be null-checked
 * when read. It is a plain class, so two instances are equal only if they are the same object.
 */
package com.dramerel.shengdianan.module.weather.db.entities

class WeatherCurrentInfoBean {
    /**
     * Defaults to 0 rather than null, so an instance whose key was never set looks the same as one
     * whose key is 0.
     */
    var id: Int = 0 //主键

    //实时信息
    var city: String? = null //城市

    var province: String? = null // 省份

    var ip: String? = null // ip

    var aqi: String? = null

    var quality_level: String? = null

    var tips: String? = null

    var current_condition: String? = null

    /**
     * Numeric readings like this one are kept as text, so arithmetic or comparison needs parsing
     * first and must handle null.
     */
    var current_temperature: String? = null

    var update_time: String? = null

    var wind_direction: String? = null

    var wind_level: String? = null

    var weather_icon_id: String? = null

    //空气质量
    var co: String? = null

    var no2: String? = null

    var o3: String? = null

    var pm10: String? = null

    var pm25: String? = null

    var so2: String? = null

    //生活指数
    var airconditioner: String? = null

    var allergy: String? = null

    var carwash: String? = null

    var chill: String? = null

    var clothes: String? = null

    var cold: String? = null

    var diffusion: String? = null

    var comfort: String? = null

    var dry: String? = null

    var drying: String? = null

    var fish: String? = null

    var heatstroke: String? = null

    var makeup: String? = null

    var mood: String? = null

    var morning: String? = null

    var sports: String? = null

    var sunglasses: String? = null

    var sunscreen: String? = null

    var tourism: String? = null

    var traffic: String? = null

    var ultraviolet: String? = null

    var umbrella: String? = null

    var tail_number: String? = null

    //其它
    var pressure: String? = null

    var humidity: String? = null


    /**
     * Every property is listed by hand in declaration order, so a newly added field appears here
     * only if it is also added to this string.
     */
    override fun toString(): String {
        return "WeatherCurrentInfoBean(id=$id, city=$city, province=$province, ip=$ip, aqi=$aqi, quality_level=$quality_level, tips=$tips, current_condition=$current_condition, current_temperature=$current_temperature, update_time=$update_time, wind_direction=$wind_direction, wind_level=$wind_level, weather_icon_id=$weather_icon_id, co=$co, no2=$no2, o3=$o3, pm10=$pm10, pm25=$pm25, so2=$so2, airconditioner=$airconditioner, allergy=$allergy, carwash=$carwash, chill=$chill, clothes=$clothes, cold=$cold, diffusion=$diffusion, comfort=$comfort, dry=$dry, drying=$drying, fish=$fish, heatstroke=$heatstroke, makeup=$makeup, mood=$mood, morning=$morning, sports=$sports, sunglasses=$sunglasses, sunscreen=$sunscreen, tourism=$tourism, traffic=$traffic, ultraviolet=$ultraviolet, umbrella=$umbrella, tail_number=$tail_number, pressure=$pressure, humidity=$humidity)"
    }
}
