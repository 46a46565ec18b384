/*
 * Shares one Moshi instance; the Kotlin reflection adapter factory is added last, so other
 * adapters are tried first.
 */
package com.dramerel.shengdianan.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * @Description Json辅助类
 */
object JsonUtil {
    val moshi: Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory()).build()

}
