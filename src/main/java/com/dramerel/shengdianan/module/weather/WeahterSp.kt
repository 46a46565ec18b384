/*
 * Stores recently picked cities as one comma-joined string under a single key, newest first; the
 * first entry also serves as the current city.
 */
package com.dramerel.shengdianan.module.weather

object WeahterSp : WeatherAppBaseSp("ap") {

    /**
     * 最近查询的几个城市
     */
    private const val RECENT_CITY_KEY = "recent_city"

    fun addRecentCity(city: String) {
        val oldCity = getStringValue(RECENT_CITY_KEY)
        if (oldCity.isNullOrEmpty()) {
            setValue(RECENT_CITY_KEY, city)
        } else {
            val split = oldCity.split(",")
            val recentCityList = ArrayList<String>()
            // The new city goes first and its older copy is skipped, and the loop stops at six
            // entries. For example, "A,B,C" plus B gives "B,A,C".
            recentCityList.add(city)
            for (old in split) {
                if (city == old) continue
                recentCityList.add(old)
                if (recentCityList.size >= 6) break
            }
            setValue(RECENT_CITY_KEY, recentCityList.joinToString(","))
        }
    }

    /**
     * 获取最近查询的几个城市
     */
    fun getRecentCityList(): List<String>? {
        val oldCity = getStringValue(RECENT_CITY_KEY)
        return if (oldCity.isNullOrEmpty()) null
        else oldCity.split(",").toList()
    }

    /**
     * 获取当前选择的城市
     */
    fun getCurrentChooseCity(): String? {
        val oldCity = getStringValue(RECENT_CITY_KEY)
        return if (oldCity.isNullOrEmpty()) null
        else oldCity.split(",")[0]
    }

}
