/*
 * Immutable city and province pair whose overridden toString shows both names in quotes.
 */
package com.dramerel.shengdianan.module.weather.db.entities

/**
 * 市级

 */

data class WeatherCityBean(
    val cityName: String,
    val provinceName: String,
) {
    override fun toString(): String {
        return "WeatherCityBean(cityName='$cityName', provinceName='$provinceName')"
    }
}
