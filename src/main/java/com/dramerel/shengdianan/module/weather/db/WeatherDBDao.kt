/*
 * Room data access for the weather tables. Each entity has its own insert method, and each read
 * returns a whole table or a capped slice of one. Each insert replaces a conflicting row instead
 * of failing. So writing the same data again updates the existing row rather than duplicating it.
 */
package com.dramerel.shengdianan.module.weather.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dramerel.shengdianan.module.weather.db.entities.WeatherCityBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherRiseInfoBean

@Dao
interface WeatherDBDao {

    /**
     * REPLACE deletes the conflicting row and then inserts the new one. The city import depends on
     * this when it runs again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(weatherCityBean: WeatherCityBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(weatherRiseInfoBean: WeatherRiseInfoBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(weatherDayInfoBean: WeatherDayInfoBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(weatherHourInfoBean: WeatherHourInfoBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(weatherCurrentInfoBean: WeatherCurrentInfoBean)

    /**
     * Returns every imported city. The list is empty before WeatherDBHelper.init finishes.
     */
    @Query("select * from weather_city")
    fun getCityList(): List<WeatherCityBean>

    /**
     * Matches the city name exactly.
     */
    @Query("select * from weather_city where city = :city")
    fun getCityBean(city: String): WeatherCityBean

    /**
     * The table is read as a single object, so Room returns its first row.
     */
    @Query("select * from weathercurrentinfo")
    fun getWeatherCurrentInfoBean(): WeatherCurrentInfoBean

    /**
     * Picks the row with the highest utcTime, which is the latest saved sunrise record.
     */
    @Query("select * from weather_today_rise order by utcTime desc limit 1")
    fun getWeatherTodayRiseInfoBean(): WeatherRiseInfoBean

    /**
     * Returns at most 24 rows. There is no ORDER BY, so they come in SQLite's table order.
     */
    @Query("select * from weather_houre_info limit 24")
    fun getWeatherHourInfoList(): List<WeatherHourInfoBean>

    /**
     * Returns at most 15 rows, also with no sort.
     */
    @Query("select * from weather_day_info limit 15")
    fun getWeatherDayInfoList(): List<WeatherDayInfoBean>

}
