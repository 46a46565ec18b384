/*
 * One hour of forecast data, with an integer id and the other fields as nullable strings.
 */
package com.dramerel.shengdianan.module.weather.db.entities

class WeatherHourInfoBean {

    var id: Int = 0 //主键

    var condition: String? = null

    var hour: String? = null

    var temperature: String? = null

    var weather_icon_id: String? = null

    var wind_direction: String? = null

    //风力
    var wind_level: String? = null

}
