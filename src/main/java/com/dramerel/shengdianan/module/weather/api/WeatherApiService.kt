/*
 * Declares the weather and feedback endpoints. It exposes one shared Retrofit-built instance
 * through the companion object.
 */
package com.dramerel.shengdianan.module.weather.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface WeatherApiService {

    /**
     * An absolute URL replaces the Retrofit base URL for this method only. The params map becomes
     * the query string.
     */
    @GET("https://wis.qq.com/weather/common")
    fun getWeatherByTencent(@QueryMap params: Map<String, String>): ApiCall<String>

    /**
     * When cityName is null, Retrofit leaves out the city parameter.
     */
    @GET("https://www.toutiao.com/stream/widget/local_weather/data/")
    fun getWeatherByTouTiao(@Query("city") cityName: String? = null): ApiCall<String>

    /**
     * The feedback upload, to the app's own server (RetrofitHelper's base URL).
     */
    @FormUrlEncoded
    @POST("feedback")
    fun updateFeedback(@Field("message") message: String): ApiCall<String>

    companion object {
        // Created on first access and then reused. RetrofitHelper.retrofit must be ready by then.
        val service : WeatherApiService by lazy {
            RetrofitHelper.retrofit.create(WeatherApiService::class.java)
        }
    }
}
