/*
 * Holds one app's usage figures and its ApplicationInfo, formats them for display, and orders
 * instances by foreground time with the longest first, so a sorted list starts with the most-used
 * apps.
 */
package com.dramerel.shengdianan.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import java.text.SimpleDateFormat
import java.util.Locale

data class ThirdAppInfoBean(
    val appName: String,
    val packageName: String,
    val totalTimeInForeground: Long,  // 在前台运行时间
    val lastTimeUsed: Long,
    val applicationInfo: ApplicationInfo
) : Comparable<ThirdAppInfoBean> {

    fun getTotalTimeUsedString(): String = BatteryChargeUtils.getElapseTimeForShow(totalTimeInForeground)

    /**
     * lastTimeUsed is formatted as epoch milliseconds, with no year in the pattern; a new
     * formatter is built on each call.
     */
    fun getLastUsedTimeString(): String = SimpleDateFormat("MM月dd日HH时mm分", Locale.getDefault()).format(lastTimeUsed)

    fun getAppLogo(context: Context): Drawable? = try {
        // Any exception from the package manager gives null instead of an icon.
        context.packageManager.getApplicationIcon(applicationInfo)
    } catch (e: Exception) {
        null
    }

    override fun toString(): String {
        return "ThirdAppInfoBean(appName='$appName', packageName='$packageName', totalTimeInForeground($totalTimeInForeground)=${getTotalTimeUsedString()}, lastTimeUsed=${getLastUsedTimeString()})"
    }

    /**将ThirdAppInfoBean按照在前台的时间长短降序排列*/
    override fun compareTo(other: ThirdAppInfoBean): Int {
        // Descending order: 5000 against 3000 gives -1, so 5000 sorts first; equal times give 0
        // whatever the other fields are.
        return if (totalTimeInForeground > other.totalTimeInForeground) -1
        else if (totalTimeInForeground == other.totalTimeInForeground) 0
        else 1
    }
}
