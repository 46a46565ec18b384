/*
 * Mutable per-day forecast record: id defaults to 0 and every other field is a nullable string, so
 * temperatures must be parsed before any arithmetic.
 */
package com.dramerel.shengdianan.module.weather.db.entities

class WeatherDayInfoBean {

    var id: Int = 0 //主键

    var date: String? = null

    var high_temperature: String? = null

    var low_temperature: String? = null

    var condition: String? = null

    var wind_direction: String? = null

    //风力
    var wind_level: String? = null

    var weather_icon_id: String? = null

}
