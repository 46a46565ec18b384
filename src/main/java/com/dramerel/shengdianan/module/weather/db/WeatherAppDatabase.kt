/*
 * The Room database that holds the weather cities, the sunrise data, the daily and hourly
 * forecasts and the current conditions. WeatherDBHelper opens it.
 */
package com.dramerel.shengdianan.module.weather.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dramerel.shengdianan.module.weather.db.entities.WeatherCityBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherRiseInfoBean

/**
 * Any change to these entities needs a new version number. Schema export is turned off, so no
 * schema JSON is written.
 */
@Database(entities = [WeatherCityBean::class, WeatherRiseInfoBean::class, WeatherDayInfoBean::class, WeatherHourInfoBean::class, WeatherCurrentInfoBean::class], version = 5, exportSchema = false)
abstract class WeatherAppDatabase : RoomDatabase() {
    /**
     * Room generates the body of this method.
     */
    abstract fun myDao(): WeatherDBDao
}
