/*
 * Pairs a section title with a mutable list of city names.
 */
package com.dramerel.shengdianan.module.weather

data class CityItem(
    val title: String, val cityList: ArrayList<String>
)
