/*
 * Runs the weather tab end to end against the WeatherStub HTTP server. A first load with the
 * server down shows the failure layout and a network toast; after start, a refresh fills the
 * screen. The shown values are compared with what the server answers for 北京, then the test checks
 * the hourly, daily and life-index lists and the index popup. A later failed refresh must keep the
 * weather already shown.
 */
package com.dramerel.shengdianan

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.WeatherStub

class WeatherTest : AppTest() {
    private lateinit var weather: View

    private fun text(id: Int) = weather.requireViewById<TextView>(id).text.toString()

    private fun shown(id: Int) = weather.requireViewById<View>(id).isShown

    /** What the stand-in answers at path, read as the app reads it. */
    @Suppress("UNCHECKED_CAST")
    private fun ask(path: String): Map<String, Any?> {
        // api.host is the address that WeatherStub.start() set. Only the body's data object is
        // returned, so callers index into it directly.
        val body = URL(System.getProperty("api.host") + path).readText()
        return (Moshi.Builder().build().adapter(Map::class.java).fromJson(body) as Map<String, Any?>)["data"] as Map<String, Any?>
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun weatherTabLoadsShowsAndRefreshes() {
        WeatherStub.stop()
        val main = launchMain()
        weather = openTab(main, 3)
        // With no server, the first load has to end on the failure layout. The toast text is read
        // from Robolectric's ShadowToast.
        waitFor { shown(R.id.weather_load_fail_layout) }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())

        WeatherStub.start()
        weather.requireViewById<View>(R.id.current_refresh_img).performClick()
        waitFor { text(R.id.province_city_name) == "北京 北京 +" && !shown(R.id.weather_load_layout) }

        // The city is URL-encoded as UTF-8 so the server decodes the same name. The server seeds
        // its weather from the city and the date, so this request is built from the same seed as
        // the app's.
        val toutiao = ask("/stream/widget/local_weather/data/?city=" + URLEncoder.encode("北京", "UTF-8"))["weather"] as Map<String, Any?>
        val tencent = ask("/weather/common?city=" + URLEncoder.encode("北京", "UTF-8"))
        assertEquals("${toutiao["current_temperature"]}°", text(R.id.current_temperature))
        assertEquals(toutiao["current_condition"], text(R.id.current_condition))
        assertEquals("${toutiao["wind_direction"]}${toutiao["wind_level"]}级", text(R.id.current_wind_level))
        assertEquals("湿度${(tencent["observe"] as Map<String, Any?>)["humidity"]}%", text(R.id.current_humidity))
        assertEquals(toutiao["update_time"], text(R.id.update_time))
        val air = tencent["air"] as Map<String, Any?>
        // Moshi reads JSON numbers as Double, so the AQI is cast and truncated to the whole number
        // that the view shows.
        val aqi = (air["aqi"] as Double).toInt()
        assertEquals("$aqi", text(R.id.aqi_level_number_tv))
        assertEquals(air["aqi_name"], text(R.id.aqi_quality_level_tv))
        // The same thresholds as the AQI bands, each upper edge staying in the lower band. For
        // example, AQI 120 picks aqi_color_level_3 and AQI 50 picks level 1.
        val band = when { aqi > 300 -> R.color.aqi_color_level_6; aqi > 200 -> R.color.aqi_color_level_5
            aqi > 150 -> R.color.aqi_color_level_4; aqi > 100 -> R.color.aqi_color_level_3
            aqi > 50 -> R.color.aqi_color_level_2; else -> R.color.aqi_color_level_1 }
        assertEquals(ContextCompat.getColor(main, band), weather.requireViewById<TextView>(R.id.aqi_tips_tv).currentTextColor)
        assertTrue(text(R.id.aqi_tips_tv).isNotEmpty())
        val rise = (tencent["rise"] as Map<String, Any?>)["0"] as Map<String, Any?>
        assertEquals(rise["sunrise"], text(R.id.sunrise_time))
        assertEquals(rise["sunset"], text(R.id.sunset_time))

        val hours = weather.requireViewById<RecyclerView>(R.id.weather_hour_info_rv)
        // The server sends 24 hourly entries and 7 days, from yesterday to five days ahead, and
        // every one is expected as a list item.
        assertEquals(24, hours.adapter!!.itemCount)
        val days = weather.requireViewById<RecyclerView>(R.id.weather_day_info_rv)
        assertEquals(7, days.adapter!!.itemCount)
        assertEquals(listOf("昨天", "今天", "明天"), (0..2).map {
            days.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.day_tv).text.toString()
        })

        // The life-index grid: the tail-number item, then 穿衣 with its detail in a popup.
        val indexes = weather.requireViewById<RecyclerView>(R.id.weather_life_index_rv)
        // The server sends 22 index entries plus a tail number, yet 16 items are expected, so not
        // every entry becomes an item.
        assertEquals(16, indexes.adapter!!.itemCount)
        indexes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric's application shadow records the last popup shown, which the item click is
        // expected to have opened.
        val popup = shadowOf(app).latestPopupWindow as PopupWindow
        assertTrue(popup.isShowing)
        val clothes = (tencent["index"] as Map<String, Any?>)["clothes"] as Map<String, Any?>
        assertEquals("穿衣", popup.contentView.requireViewById<TextView>(R.id.name).text.toString())
        assertEquals(clothes["detail"], popup.contentView.requireViewById<TextView>(R.id.detail).text.toString())
        popup.contentView.requireViewById<View>(R.id.i_know).performClick()
        assertFalse(popup.isShowing)

        // Down again: the refresh reports the failure, the cached weather stays.
        WeatherStub.stop()
        // Counting toasts before the click lets the wait tell the new toast from the earlier one
        // with the same text.
        val toasts = ShadowToast.shownToastCount()
        weather.requireViewById<View>(R.id.current_refresh_img).performClick()
        waitFor { ShadowToast.shownToastCount() > toasts }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())
        assertFalse(shown(R.id.weather_load_fail_layout))
        assertEquals("北京 北京 +", text(R.id.province_city_name))
    }
}
