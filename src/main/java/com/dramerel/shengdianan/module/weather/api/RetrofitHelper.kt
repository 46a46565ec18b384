/*
 * Builds the one Retrofit instance the weather API uses. Bodies are read as plain strings, and
 * calls go through the error-handling adapter. A JVM property can send every request to another
 * host.
 */
package com.dramerel.shengdianan.module.weather.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitHelper {

    /**
     * The app's own server; the services' absolute weather URLs go past it.
     */
    private const val BASE_URL = "https://docs.example/"

    /**
     * Built on first use and then shared, so the api.host property must be set before the first
     * access to take effect.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
            .build()
    }

    /**
     * With the system property api.host set (such as http://127.0.0.1:8089), every request goes
     * to that scheme, host and port, path and query kept.
     */
    private fun client(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // With no property set, requests go out unchanged. A value that is not a valid http or
        // https URL makes HttpUrl.get throw here.
        val host = System.getProperty("api.host")?.let { HttpUrl.get(it) } ?: return builder.build()
        return builder.addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }
}
