/*
 * Typed key-value store over a named private SharedPreferences file, with name defaulting to
 * AppBaseSp. The preferences are looked up again on every access through AppApplication.context.
 * When that context is null, writes are dropped and every getter returns its default.
 */
package com.dramerel.shengdianan.module.base

import android.content.Context
import android.content.SharedPreferences
import com.dramerel.shengdianan.module.main.AppApplication

open class AppBaseSp(val name: String = "AppBaseSp") {

    private val sp: SharedPreferences?
       get() = AppApplication.context?.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * 写入方法
     */
    fun setValue(key: String, any: Any) {
        sp?.edit()?.apply {
            // Types other than the five listed are saved as their toString text, so they can only
            // be read back with getStringValue.
            when (any) {
                is String -> putString(key, any)
                is Boolean -> putBoolean(key, any)
                is Int -> putInt(key, any)
                is Long -> putLong(key, any)
                is Float -> putFloat(key, any)
                else -> putString(key, any.toString())
            }
            // apply commits to memory at once and writes to disk in the background.
            apply()
        }
    }

    /**
     * 读取bool
     * @param key
     * @param default
     */
    fun getBooleanValue(key: String, default: Boolean): Boolean {
        return sp?.getBoolean(key, default) ?: default
    }

    /**
     * 读取string
     * @param key
     * @param default
     */
    fun getStringValue(key: String, default: String = ""): String {
        return sp?.getString(key, default) ?: default
    }

    /**
     * 读取int
     * @param key
     * @param default
     */
    fun getIntValue(key: String, default: Int): Int {
        return sp?.getInt(key, default) ?: default
    }

    /**
     * 读取long
     * @param key
     * @param default
     */
    fun getLongValue(key: String, default: Long): Long {
        return sp?.getLong(key, default) ?: default
    }

    /**
     * 读取float
     * @param key
     * @param default
     */
    fun getFloatValue(key: String, default: Float): Float {
        return sp?.getFloat(key, default) ?: default
    }

    /**
     * 清除文件
     */
    fun clearAll() {
        sp?.edit()?.clear()?.apply()
    }

    /**
     * 获取所有的键值对
     */
    fun getAll(): Map<String, *>? {
        // Any exception while reading the whole map yields null, the same result as a missing
        // context.
        return try {
            sp?.all
        } catch (e: Exception) {
            null
        }
    }
}
