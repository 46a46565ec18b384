/*
 * Owns the weather database and seeds its city table. The database and its DAO are built lazily on
 * first use, and this needs AppApplication.context to be set. init reads a city JSON file from
 * assets on the IO dispatcher. It inserts one row for each city, then records a flag in
 * SharedPreferences so later launches skip the import. The callback runs after that.
 */
package com.dramerel.shengdianan.module.weather.db

import android.content.Context

import androidx.room.Room

import com.dramerel.shengdianan.module.main.AppApplication
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCityBean
import com.dramerel.shengdianan.utils.toMap

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WeatherDBHelper {

    /**
     * This name serves both as the database file name and as the SharedPreferences file that holds
     * the import flag.
     */
    val NAME: String = "weather__"
    private val db: WeatherAppDatabase by lazy {
        // allowMainThreadQueries lets the DAO be called from the UI thread without Room throwing.
        Room.databaseBuilder(AppApplication.context!!, WeatherAppDatabase::class.java, NAME).allowMainThreadQueries().build()
    }

    val myDao: WeatherDBDao by lazy {
        return@lazy db.myDao()
    }

    // Fills the city table from the bundled assets once, then calls back
    fun init(initCallback: () -> Unit) {
        // The callback runs on this background thread, not on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val weatherSharedPreferences = AppApplication.context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                // If the context is null, the preferences are null and the comparison is false, so
                // the import is skipped.
                if (weatherSharedPreferences?.getBoolean("city_bean_insert_success", false) == false) {
                    val city = getJson("local_weather_city.json", AppApplication.context!!)
                    val map = city?.toMap()
                    val data = map?.get("data")
                    // The expected shape is data → province → map whose keys are city names. For
                    // example, {"data":{"P":{"A":..,"B":..}}} inserts the rows (A, P) and (B, P).
                    if (data is Map<*, *>) {
                        for (provinceEntry in data.entries) {
                            val province = "${provinceEntry.key}"
                            val cityMap = provinceEntry.value
                            if (cityMap is Map<*, *>) {
                                for (cityName in cityMap.keys) {
                                    val weatherCityBean = WeatherCityBean("$cityName", province)
                                    myDao.insert(weatherCityBean)
                                }
                            }
                        }
                    }
                    // This is reached only when nothing above threw, even if data was not a map. A
                    // thrown exception leaves the flag unset, so the import runs again on the next
                    // launch.
                    weatherSharedPreferences?.edit()?.putBoolean("city_bean_insert_success", true)?.apply()
                }
            } catch (e: Exception) {

            }

            // Runs whether the import succeeded, failed or was skipped.
            initCallback()
        }
    }

    //获取json文件中的数据
    private fun getJson(fileName: String?, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        // If reading fails, the text read so far is returned. A file that cannot be opened gives
        // an empty string.
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            val reader = BufferedReader(InputStreamReader(
                    assetManager.open(fileName!!)))
            var line = reader.readLine()
            while (line != null) {
                // Lines are joined without newlines. This is harmless for JSON, but it would merge
                // text split across lines.
                stringBuilder.append(line)
                line = reader.readLine()
            }
            reader.close()
        } catch (e: Exception) {
        }

        return stringBuilder.toString()
    }


}
