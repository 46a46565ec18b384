/*
 * Opens the weather tab, follows the city name to CityActivity and checks its sections, hot cities
 * and search. It then picks a city and checks that the choice is stored and shown back on the
 * weather tab. Each check waits or idles first, because sections, search results and the reloaded
 * city name appear after the triggering action.
 */
package com.dramerel.shengdianan

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dramerel.shengdianan.module.weather.AdapterCitySubItem
import com.dramerel.shengdianan.module.weather.CityActivity
import com.dramerel.shengdianan.module.weather.WeahterSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CityPickerTest : AppTest() {

    @Test
    fun pickingACityReloadsTheWeatherForIt() {
        val main = launchMain()
        val weather = openTab(main, 3)
        val cityName = weather.requireViewById<TextView>(R.id.province_city_name)
        // Beijing is the city shown before any pick has been made.
        waitFor { cityName.text.toString() == "北京 北京 +" }

        cityName.performClick()
        val picker = AndroidHost.follow(main) as CityActivity
        val sections = picker.requireViewById<LinearLayout>(R.id.ll)
        // The two fixed sections come first, so the test waits for more than two before reading
        // the province titles.
        waitFor { sections.childCount > 2 }
        val titles = (0 until sections.childCount).map { sections.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("最近选择", "热门城市"), titles.take(2))
        assertTrue(titles.containsAll(listOf("河北", "浙江", "广东")))
        // A province with one city has no section; the city joins the hot ones.
        assertTrue("天津" !in titles)
        // The section at index 1 is the hot-cities list, and the test reads its adapter data
        // directly.
        val hot = (sections.getChildAt(1).requireViewById<RecyclerView>(R.id.rv).adapter as AdapterCitySubItem).data
        assertTrue(hot.containsAll(listOf("北京", "上海", "拉萨", "天津")))

        val search = picker.requireViewById<EditText>(R.id.et)
        val results = picker.requireViewById<View>(R.id.result_search_container)
        val found = picker.requireViewById<RecyclerView>(R.id.result_search_rv)
        // A one-character search opens the results panel, and every match contains that character.
        // Clearing the text hides the panel entirely (GONE).
        search.setText("州")
        AndroidHost.idle()
        assertTrue(results.isShown)
        val matches = (found.adapter as AdapterCitySubItem).data
        assertTrue(matches.containsAll(listOf("杭州", "广州", "苏州")))
        assertTrue(matches.all { it.contains("州") })
        search.setText("")
        AndroidHost.idle()
        assertEquals(View.GONE, results.visibility)

        search.setText("杭州")
        // The test waits until row 0 is bound, because clicking needs its view holder.
        waitFor { found.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("杭州"), (found.adapter as AdapterCitySubItem).data)
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        // The picked city goes to the front of the recent list, ahead of the earlier default.
        assertEquals(listOf("杭州", "北京"), WeahterSp.getRecentCityList())

        assertTrue(AndroidHost.follow(picker) === main)
        waitFor { cityName.text.toString() == "浙江 杭州 +" }
    }
}
