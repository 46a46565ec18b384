/*
 * Writes info-level logcat lines under the single tag BatteryLog.
 */
package com.dramerel.shengdianan.utils

import android.util.Log

object BatteryLog {
    private const val TAG = "BatteryLog"

    fun i(message: String) {
        Log.i(TAG, message)
    }
}
