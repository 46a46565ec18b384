/*
 * Puts a current reading with no forecasts into the weather cache and opens the weather tab while
 * the WeatherStub server is down. It checks that both forecast lists stay hidden, then starts the
 * server, taps refresh and waits until both lists show.
 */
package com.dramerel.shengdianan

import android.view.View
import android.widget.TextView
import com.dramerel.shengdianan.module.weather.db.WeatherDBHelper
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import org.junit.Assert.assertFalse
import org.junit.Test
import stubs.WeatherStub

/** In a class of its own: the weather cache lives as long as the JVM, and this test fills it first. */
class WeatherForecastTest : AppTest() {

    @Test
    fun forecastsShowOnceALoadBringsThem() {
        // The cache holds a reading that came without hourly and daily forecasts.
        WeatherDBHelper.myDao.insert(WeatherCurrentInfoBean().apply { city = "北京"; province = "北京" })
        // With the server stopped, the tab can only show the inserted row, so the hidden lists
        // come from the cached reading alone.
        WeatherStub.stop()
        val weather = openTab(launchMain(), 3)
        fun shown(id: Int) = weather.requireViewById<View>(id).isShown
        waitFor { weather.requireViewById<TextView>(R.id.province_city_name).text.toString() == "北京 北京 +" }
        assertFalse(shown(R.id.weather_hour_info_rv) || shown(R.id.weather_day_info_rv))

        WeatherStub.start()
        weather.requireViewById<View>(R.id.current_refresh_img).performClick()
        waitFor { shown(R.id.weather_hour_info_rv) && shown(R.id.weather_day_info_rv) }
    }
}
