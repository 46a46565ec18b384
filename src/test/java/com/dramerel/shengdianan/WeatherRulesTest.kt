/*
 * Checks how WeatherApiPresenter maps wind codes to names and icon numbers to drawables, then the
 * recent-city rule through both add functions. Both are read back through WeahterSp, so the test
 * expects them to write one shared list.
 */
package com.dramerel.shengdianan

import com.dramerel.shengdianan.module.base.AppSp
import com.dramerel.shengdianan.module.weather.WeahterSp
import com.dramerel.shengdianan.module.weather.api.WeatherApiPresenter
import org.junit.Assert.assertEquals
import org.junit.Test

/** Weather rules that need no screen; this class starts no app, so no weather request runs beside them. */
class WeatherRulesTest : AppTest() {

    @Test
    fun windDirectionCodesAndIconFallback() {
        // These are the eight main and eight intermediate compass codes. Any other text comes back
        // unchanged, and null stays null.
        val codes = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW", "NNE", "ENE", "ESE", "SSE", "SSW", "WSW", "WNW", "NNW")
        assertEquals(
            listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北", "东北偏北", "东北偏东", "东南偏东", "东南偏南", "西南偏南", "西南偏西", "西北偏西", "西北偏北"),
            codes.map { WeatherApiPresenter.getWindDirection(it) })
        assertEquals("calm", WeatherApiPresenter.getWindDirection("calm"))
        assertEquals(null, WeatherApiPresenter.getWindDirection(null))

        assertEquals(R.drawable.tt_weather_0, WeatherApiPresenter.getImageResourceByNumber(0))
        assertEquals(R.drawable.tt_weather_45, WeatherApiPresenter.getImageResourceByNumber(45))
        // Numbers with no icon, whether gaps inside 0..45 or values outside that range, all give
        // tt_weather_1.
        for (missing in listOf(11, 21, 46, -1)) {
            assertEquals(R.drawable.tt_weather_1, WeatherApiPresenter.getImageResourceByNumber(missing))
        }
    }

    @Test
    fun recentCitiesAreNewestFirstWithoutRepeatsAtMostSix() {
        // WeahterSp is the city picker's list, AppSp the one the weather request keeps.
        for (add in listOf<(String) -> Unit>(WeahterSp::addRecentCity, AppSp::addRecentCity)) {
            // Clearing first gives both add functions the same start. An empty store reads as
            // null, not an empty list.
            WeahterSp.clearAll()
            assertEquals(null, WeahterSp.getRecentCityList())
            (1..7).forEach { add("c$it") }
            assertEquals(listOf("c7", "c6", "c5", "c4", "c3", "c2"), WeahterSp.getRecentCityList())
            // Re-adding c4 moves it to the front instead of storing a copy, and it also becomes
            // the current city.
            add("c4")
            assertEquals(listOf("c4", "c7", "c6", "c5", "c3", "c2"), WeahterSp.getRecentCityList())
            assertEquals("c4", WeahterSp.getCurrentChooseCity())
        }
    }
}
