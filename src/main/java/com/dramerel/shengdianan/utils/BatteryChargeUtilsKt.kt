package com.dramerel.shengdianan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import kotlin.reflect.KClass

/**
 * 启动指定的 Activity, 并把参数逐个放入 Intent
 */
fun <T : Activity> Context.startAppActivity(clazz: KClass<T>, vararg pair: Pair<String, *>) {
    startActivity(
        Intent(this, clazz.java)
            .apply {
                // Branch order decides the putExtra overload. Int, Boolean, Float and Double are
                // matched before Serializable. Byte, Short, Long and Char are Serializable too, so
                // they reach the Serializable overload, and their later branches are never hit. A
                // null value goes to else and is stored as "null".
                pair.forEach { (name, value) ->
                    when (value) {
                        is String -> putExtra(name, value)
                        is Int -> putExtra(name, value)
                        is Boolean -> putExtra(name, value)
                        is Float -> putExtra(name, value)
                        is Double -> putExtra(name, value)
                        is Bundle -> putExtra(name, value)
                        is Serializable -> putExtra(name, value)
                        is Byte -> putExtra(name, value)
                        is Short -> putExtra(name, value)
                        is CharSequence -> putExtra(name, value)
                        is Parcelable -> putExtra(name, value)
                        is Long -> putExtra(name, value)
                        is Char -> putExtra(name, value)
                        else -> putExtra(name, value.toString())
                    }
                }
            })
}
