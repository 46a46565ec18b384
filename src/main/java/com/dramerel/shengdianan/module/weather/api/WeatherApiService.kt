package com.dramerel.shengdianan.module.weather.api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface WeatherApiService {

    @GET("https://wis.qq.com/weather/common")
    fun getWeatherByTencent(@QueryMap params: Map<String, String>): ApiCall<String>

    @GET("https://www.toutiao.com/stream/widget/local_weather/data/")
    fun getWeatherByTouTiao(@Query("city") cityName: String? = null): ApiCall<String>

    companion object {
        // Created once, on first access.
        val service : WeatherApiService by lazy {
            RetrofitHelper.retrofit.create(WeatherApiService::class.java)
        }
    }
}
