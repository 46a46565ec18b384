/*
 * Keeps a recent-city list, newest first, as one comma-joined string under recent_city in the ap
 * preferences file.
 */
package com.dramerel.shengdianan.module.base

object AppSp: AppBaseSp("ap") {

    fun addRecentCity(city: String) {
        getStringValue("recent_city").takeIf {
            it.isNotEmpty()
        }?.let {
            // The new city is placed first and removed from its old spot, and at most five other
            // entries are kept: "A,B,C,D,E,F" plus G becomes "G,A,B,C,D,E", and "A,B,C" plus C
            // becomes "C,A,B".
            var count = 0
            var list = it.split(",")
            val newList = arrayListOf<String>(city)
            list.forEach {
                if (city != it) {
                    count ++
                    if (count < 6) {
                        newList.add(it)
                    }
                }
            }
            setValue("recent_city", newList.joinToString(","))
        } ?: kotlin.run {
            setValue("recent_city", city)
        }
    }

    fun getRecentCityList(): List<String>? {
        getStringValue("recent_city").takeIf {
            it.isNotEmpty()
        }?.let {
            return it.split(",").toList()
        } ?: kotlin.run {
            return null
        }
    }

    fun getCurrentChooseCity(): String? {
        getStringValue("recent_city").takeIf {
            it.isNotEmpty()
        }?.let {
            // The first entry is the most recently added city.
            return it.split(",")[0]
        } ?: kotlin.run {
            return null
        }
    }
}
