/*
 * Wraps a named private SharedPreferences file as a key-value store. setValue picks the typed put
 * from the runtime type of the value, and each getter reads with a default supplied by the caller.
 * Every call looks the file up again through the application context. With no context, writes are
 * dropped and reads return the default.
 */
package com.dramerel.shengdianan.module.weather

import android.content.Context
import android.content.SharedPreferences

import com.dramerel.shengdianan.module.main.AppApplication

/**
 * SP数据的封装类，用于整个APP存储基础数据，包含了所有SP的基类存储以及基础数据的存储
 *
 */
open class WeatherAppBaseSp(val name: String = "AppBaseSp") {

    // 实例化SP
    private fun sp(): SharedPreferences? {
        // Returns null while the application context is unset, and every caller treats null as no
        // store.
        AppApplication.context?.let {
            return it.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
        return null
    }

    /**
     * 保存数据
     * @param key String
     * @param any Any
     */
    fun setValue(key: String, any: Any) {
        // apply() makes the value visible to reads at once but writes to disk asynchronously, and
        // nothing reports a failed write.
        sp()?.edit()?.apply {
            when(any) {
                is String -> {
                    putString(key, any)
                }
                is Boolean -> {
                    putBoolean(key, any)
                }
                is Int -> {
                    putInt(key, any)
                }
                is Long -> {
                    putLong(key, any)
                }
                is Float -> {
                    putFloat(key, any)
                }
                else -> {
                    // Any other type is saved as its string, so a Double 2.5 becomes "2.5" and
                    // must be read back with getStringValue, because a typed getter on that key
                    // throws ClassCastException.
                    putString(key, any.toString())
                }
            }
        }?.apply()
    }

    // 获取布尔值
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return sp()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    // 获取String值
    fun getStringValue(key: String, defaultValue: String = ""): String {
        return sp()?.getString(key, defaultValue) ?: defaultValue
    }

    // 获取Int值
    fun getIntValue(key: String, defaultValue: Int): Int {
        return sp()?.getInt(key, defaultValue) ?: defaultValue
    }

    // 获取Long值
    fun getLongValue(key: String, defaultValue: Long): Long {
        return sp()?.getLong(key, defaultValue) ?: defaultValue
    }

    // 获取Float值
    fun getFloatValue(key: String, defaultValue: Float): Float {
        return sp()?.getFloat(key, defaultValue) ?: defaultValue
    }

    // 清除所有数据
    fun clearAll() {
        sp()?.edit()?.clear()?.apply()
    }

    // 获取所有数据
    fun getAll(): Map<String, *>? {
        // Returns null both when there is no store and when reading the map throws.
        try {
            return sp()?.all
        } catch (ignore: Exception) {
        }
        return null
    }
}
