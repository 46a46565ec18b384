/*
 * Mutable sunrise and sunset record; every field except id is a nullable string.
 */
package com.dramerel.shengdianan.module.weather.db.entities

class WeatherRiseInfoBean {
    var id: Int = 0 //主键

    var sunrise: String? = null // 日出

    var sunset: String? = null // 日落

    var time: String? = null
}
