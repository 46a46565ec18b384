/*
 * Extension helpers turn objects into JSON and back through JsonUtil.moshi, returning an empty
 * string or null when any exception is thrown; two more format numbers for display.
 */
package com.dramerel.shengdianan.utils

import com.squareup.moshi.Types
import java.text.DecimalFormat

/**基于 Moshi 的 Json 转换扩展
 */

fun Any.toJsonString(): String {
    return try {
        // The adapter is chosen by the runtime class, so any generic type arguments of the
        // receiver are not seen.
        JsonUtil.moshi.adapter(this.javaClass).toJson(this)
    } catch (e: Exception) {
        ""
    }
}

fun <T> String.toObject(clazz: Class<T>): T? {
    return try {
        JsonUtil.moshi.adapter(clazz).fromJson(this)
    } catch (e: Exception) {
        null
    }
}

fun String.toMap(): Map<String, Any>? {
    return try {
        // A Map<String, Any> type makes Moshi build a map, where JSON numbers arrive as Double.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter = JsonUtil.moshi.adapter<Map<String, Any>>(type)
        jsonAdapter.fromJson(this)
    } catch (e: Exception) {
        null
    }
}

fun mapJson(vararg pair: Pair<String, Any>): String? {
    return try {
        JsonUtil.moshi.adapter(Map::class.java).toJson(mapOf(*pair))
    } catch (e: Exception) {
        null
    }
}

fun Any?.toEasyString(): String {
    return try {
        // Pattern "#" keeps no decimals, so 3.0 gives "3" and 2.7 gives "3"; a null receiver gives
        // "null".
        if (this is Double) DecimalFormat("#").format(this) else toString()
    } catch (e: Exception) {
        this.toString()
    }
}

fun Any?.toMoneyEasyString(): String {
    return try {
        // Up to two decimals are kept and trailing zeros dropped: 12.50 gives "12.5", 3.456 gives
        // "3.46".
        if (this is Double) DecimalFormat("#.##").format(this) else toString()
    } catch (e: Exception) {
        this.toString()
    }
}
