/*
 * Calls FeatureWeatherFragmentApp's dataSetForAqi and dataSetForLifeIndex directly on the fragment
 * of a launched main activity. Each call gets a WeatherCurrentInfoBean built in the test, and the
 * test reads back the bound views and the life-index adapter list.
 */
package com.dramerel.shengdianan

import android.view.View
import androidx.core.content.ContextCompat
import com.dramerel.shengdianan.module.weather.FeatureWeatherFragmentApp
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test

/** The weather tab's rules for the AQI band and the life-index grid, on the real fragment. */
class WeatherScreenRulesTest : AppTest() {

    /**
     * Takes the fragment the activity already attached; first throws if no fragment is a
     * FeatureWeatherFragmentApp.
     */
    private fun weatherFragment() =
        launchMain().supportFragmentManager.fragments.first { it is FeatureWeatherFragmentApp } as FeatureWeatherFragmentApp

    @Test
    fun aqiBandEdges() {
        val fragment = weatherFragment()
        val binding = fragment.binding!!
        // Each band's upper edge (50, 100, 150, 200, 300) stays in the lower band, and 0.5 past it
        // moves up, so 50.5 is band 2. A negative AQI falls in band 1.
        val bands = mapOf(-5.0 to 1, 50.0 to 1, 50.5 to 2, 100.0 to 2, 100.5 to 3, 150.0 to 3, 150.5 to 4,
            200.0 to 4, 200.5 to 5, 300.0 to 5, 300.5 to 6)
        val colors = listOf(R.color.aqi_color_level_1, R.color.aqi_color_level_2, R.color.aqi_color_level_3,
            R.color.aqi_color_level_4, R.color.aqi_color_level_5, R.color.aqi_color_level_6)
        for ((aqi, band) in bands) {
            fragment.dataSetForAqi(binding, WeatherCurrentInfoBean().apply { this.aqi = "$aqi" })
            assertEquals("aqi $aqi", ContextCompat.getColor(fragment.requireContext(), colors[band - 1]), binding.aqiLevelNumberTv.currentTextColor)
            assertEquals(View.VISIBLE, binding.aqiContainer.visibility)
        }
        // mapOf keeps insertion order, so the last value set, 300.5, is what the number view still
        // shows.
        assertEquals("300.5", binding.aqiLevelNumberTv.text.toString())
        // Not a number: the views keep what they showed; no value: the section hides.
        fragment.dataSetForAqi(binding, WeatherCurrentInfoBean().apply { aqi = "n/a" })
        assertEquals("300.5", binding.aqiLevelNumberTv.text.toString())
        fragment.dataSetForAqi(binding, WeatherCurrentInfoBean())
        assertEquals(View.GONE, binding.aqiContainer.visibility)
    }

    @Test
    fun lifeIndexLevelAndDetailParsing() {
        val fragment = weatherFragment()
        fragment.dataSetForLifeIndex(fragment.binding!!, WeatherCurrentInfoBean().apply {
            // The expected list traces each input. "null" tail number becomes 不限行 with a fixed
            // detail, and an empty info gives 不带伞. An empty detail repeats the info. carwash
            // without a bar makes no item, and "null|null" gives 较适宜 with the detail "null".
            tail_number = "null"
            clothes = "较冷|穿毛衣"
            umbrella = "|有雨带伞"
            cold = "易发|"
            carwash = "适宜"
            sports = "null|null"
        })
        val items = fragment.lifeIndexAdapter!!.list.map { Triple(it.name, it.info, it.detail) }
        assertEquals(listOf(
            Triple("尾号限行", "不限行", "今日限行尾号为不限行,临时号牌按号牌尾号数字限行，机动车车牌尾号为英文字母的按0号管理。"),
            Triple("穿衣", "较冷", "穿毛衣"),
            Triple("雨伞", "不带伞", "有雨带伞"),
            Triple("感冒", "易发", "易发"),
            Triple("运动", "较适宜", "null")
        ), items)
        // A second pass replaces the items instead of adding to them.
        fragment.dataSetForLifeIndex(fragment.binding!!, WeatherCurrentInfoBean().apply { clothes = "舒适|" })
        assertEquals(listOf("穿衣"), fragment.lifeIndexAdapter!!.list.map { it.name })
    }
}
