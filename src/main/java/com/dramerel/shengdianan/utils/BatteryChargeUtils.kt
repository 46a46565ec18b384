/*
 * Gathers battery helpers around one shared receiver and a cached BatteryBean. registerReceiver
 * hooks the receiver up, and its updates land in currentBatteryBean and in the LiveData event
 * named by LIVEDATE_EVENT_TYPE. The object also produces randomized percentages and remaining-time
 * estimates, reads per-app usage statistics once usage access is granted, opens settings screens
 * and reads battery capacity by reflection. recoverPercent depends on the timestamp that optTime
 * writes to the same preferences file.
 */
package com.dramerel.shengdianan.utils

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.provider.Settings

import java.io.Serializable
import java.util.Calendar
import java.util.Random

import kotlin.reflect.KClass

/**
 * @ClassName: 电池辅助类
 * @Description: 电池相关的辅助类
 */
object BatteryChargeUtils {

    // livedata发送的事件类型
    const val LIVEDATE_EVENT_TYPE = "charge_bean"

    /**
     * 记录时间
     */
    private var lastRequestPermissionTime = 0L

    /**
     * 全局共用的电池广播接收器
     */
    val batteryBroadcastReceiver by lazy {
        // Created once on first use; registerReceiver and unRegisterReceiver must use this same
        // instance for unregistering to work.
        BatteryBroadcastReceiver()
    }

    /**
     * 当前电池对象
     */
    var currentBatteryBean: BatteryBean? = null

    /**
     * 将毫秒数格式化为小时 分 秒
     *
     * @param milliseconds 毫秒值
     * @return 小时分秒字符串
     */
    fun getElapseTimeForShow(milliseconds: Long): String {
        val sb = StringBuilder()
        var seconds = milliseconds / 1000
        // Anything under one second is shown as 1秒, so the result is never empty.
        if (seconds < 1) {
            seconds = 1
        }

        val secondsPerHour = (60 * 60).toLong()
        val hours = seconds / secondsPerHour
        // Zero parts are omitted. For 3,725,000 ms: 3725 s gives 1小时, the 125 s left give 2分, then
        // 5秒, for 1小时2分5秒. For 3,600,000 ms the result is just 1小时.
        if (hours != 0L) {
            sb.append(hours)
            sb.append("小时")
        }

        seconds -= secondsPerHour * hours

        val secondsPerMinute: Long = 60
        val minutes = seconds / secondsPerMinute
        if (minutes != 0L) {
            sb.append(minutes)
            sb.append("分")
        }

        seconds -= secondsPerMinute * minutes

        if (seconds != 0L) {
            sb.append(seconds)
            sb.append("秒")
        }

        return sb.toString()
    }

    /**
     * 计算云度优化后的电量
     */
    fun recoverPercent(context: Context): Int {
        //记录了上一次测试时间
        val time = context.getSharedPreferences("recover", Context.MODE_PRIVATE).getLong("recover_time", 0L)
        // Within two hours of the time saved by optTime the result is 91 to 95. With no saved
        // time, the stored 0 makes the gap huge, so the result is 50 to 59.
        if ((System.currentTimeMillis() - time) < 1000 * 60 * 60 * 2) {
            // 距离上一次测试时间小于两小时,就是 91 - 95 随机
            return randomRecoverPercent()
        }
        // 保底50提升
        var value = (Math.random() * 10).toInt() + 50.0
        // 距离上一次测试时间小于十二小时,再提高 20 - 30 随机
        if ((System.currentTimeMillis() - time) < 1000 * 60 * 60 * 12) {
            // Between two and twelve hours, the 50–59 base gets 20 to just under 30 added, giving
            // 70 to 89 after truncation.
            value += Math.random() * 10 + 20
        }
        return value.toInt()
    }

    /**
     * 测试时间优化
     */
    fun optTime(context: Context) {
        // Writes the timestamp that recoverPercent compares against, using the same file and key.
        context.getSharedPreferences("recover", Context.MODE_PRIVATE)
            .edit()
            .putLong("recover_time", System.currentTimeMillis())
            .apply()
    }

    fun randomRecoverPercent(): Int {
        // Math.random() is below 1, so times 5 truncates to 0..4, giving 91..95.
        return (Math.random() * 5).toInt() + 91
    }

    /**
     * 注册电量广播
     */
    fun registerReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_USAGE_SUMMARY)
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the latest battery intent
        // right after this call. The receiver acts only on the battery-changed and power-connected
        // actions.
        context.registerReceiver(batteryBroadcastReceiver, intentFilter)
    }

    fun unRegisterReceiver(context: Context) {
        // Unregistering a receiver that is not registered throws; that and any other exception are
        // swallowed, so repeat calls are harmless.
        try {
            context.unregisterReceiver(batteryBroadcastReceiver)
        } catch (_: Exception) { }
    }

    /**
     * 检查并申请权限
     */
    fun checkAndRequestPackagePermission(context: Context): Boolean {
        // Only checks the usage-stats app op and requests nothing. It returns true only for
        // MODE_ALLOWED, and any exception yields false.
        return try {
            val appops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 获取三方应用的使用信息
     */
    fun getThirdAppUsedInfo(context: Context): Pair<ArrayList<ThirdAppInfoBean>, Long> {
        val list = arrayListOf<ThirdAppInfoBean>()
        //统计总的时长
        var totalTime = 0L
        // Without usage access, the method returns an empty list and a total of 0.
        if (checkAndRequestPackagePermission(context)) {
            val mUsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

            val time = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            // Going back 24 hours and then zeroing the time fields sets the start to midnight of
            // the previous day, so the window spans yesterday plus today so far.
            calendar.timeInMillis = time - 1000 * 60 * 60 * 24
            // 将小时至0
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            // 将分钟至0
            calendar.set(Calendar.MINUTE, 0)
            // 将秒至0
            calendar.set(Calendar.SECOND, 0)
            // 将毫秒至0
            calendar.set(Calendar.MILLISECOND, 0)

            // 获取从昨天零点到现在的使用情况
            val resource = mUsageStatsManager.queryAndAggregateUsageStats(calendar.timeInMillis, time)
            // Entries are skipped for this app, for packages whose info cannot be read, and for
            // zero usage; totalTime sums only the kept entries.
            resource.forEach { entry ->
                if (entry.key == context.packageName) {
                    //排除当前应用
                    return@forEach
                }
                // 应用信息
                val applicationInfo = try {
                    context.packageManager.getApplicationInfo(entry.key, PackageManager.GET_META_DATA)
                } catch (_: Exception) {
                    null
                } ?: return@forEach
                var useTime = entry.value.totalTimeInForeground
                // On Android 10 and later the larger of foreground time and foreground-service
                // time is used, e.g. 5 minutes foreground and 40 minutes of service counts as 40.
                useTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //在Android 10及之后，使用时间还要考虑前台服务使用时间totalTimeForegroundServiceUsed
                    val serviceTime = entry.value.totalTimeForegroundServiceUsed
                    // 取两者中较大的值
                    if (useTime < serviceTime) serviceTime else useTime
                } else {
                    useTime
                }

                // 过滤应用使用时间
                if (useTime <= 0) {
                    return@forEach
                }
                //记录总的使用时间
                totalTime += useTime
                // lastTimeUsed is an epoch time in milliseconds.
                val lastTimeUsed = entry.value.lastTimeUsed
                // 应用名称
                val name = context.packageManager.getApplicationLabel(applicationInfo).toString()
                // 应用包名
                val packageName = entry.key
                list.add(
                    ThirdAppInfoBean(name,
                        packageName,
                        useTime,
                        lastTimeUsed,
                        applicationInfo)
                )
            }
            // 排序
            list.sort()
        }
        // The list is ordered by ThirdAppInfoBean's own comparison; the second value is the total
        // milliseconds across all listed apps.
        return list to totalTime
    }

    /**
     * 跳转到赋予应用使用情况访问权限的设置页
     */
    fun jumpToGetPhoneUsageStatsPermission(context: Context) {
        try {
            // The action string matches the system's usage-access settings screen; failures such
            // as a missing activity are ignored.
            context.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
        } catch (_: Exception) {
        }
    }

    /**
     * 模拟计算剩余充电时间(分钟)
     */
    fun calcChargeRemainTime(type: Int, currentElePercent: Int): Int {
        // 根据不同类型充满电量所需要的时间是不同的
        val nextInt = Random().nextInt(30)
        val fullRemainTime = when (type) {
            BatteryManager.BATTERY_PLUGGED_AC -> {
                120 + nextInt
            }
            BatteryManager.BATTERY_PLUGGED_USB -> {
                240 + nextInt
            }
            else -> {
                180 + nextInt
            }
        }
        // Scales a random full-charge time by the missing percent. For AC with a draw of 10 the
        // full time is 130 minutes, and at 40% the result is 130 * 60 / 100 = 78. At 100% it is 0.
        return (fullRemainTime * (100 - currentElePercent) / 100.0).toInt()
    }

    fun calcBatteryUseRemainTime(currentElePercent: Int): Int {
        // The full-battery time is 900 plus a multiple of 9 from 0 to 261, so 900 to 1161 minutes;
        // at 50% with the lowest draw this returns 450.
        val useFullRemainTime = 900 + ((Math.random() * 30).toInt() * 9)
        return (useFullRemainTime * currentElePercent / 100.0).toInt()
    }

    fun jumpToAppDetailSettings(context: Context, packageName: String) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:$packageName")
        }.also {
            context.startActivity(it)
        }
    }

    /**
     * 通过反射系统的 PowerProfile 类获取电池总容量
     */
    fun getBatteryCapacity(context: Context?): String {
        var batteryCapacity = 4000.0
        try {
            val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context)

            // PowerProfile is looked up by name because it is not part of the public SDK. If any
            // step throws, the 4000.0 default is returned as the text "4000.0".
            batteryCapacity = Class
                .forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(mPowerProfile) as Double
        } catch (_: Exception) {
        }
        return batteryCapacity.toString()
    }

}

/**
 * 启动指定的 Activity, 并把参数逐个放入 Intent
 */
fun <T : Activity> Context.startAppActivity(clazz: KClass<T>, vararg pair: Pair<String, *>) {
    // Starts clazz with each name/value pair added as an extra; the branch order below decides
    // which putExtra overload each value uses.
    startActivity(
        Intent(this, clazz.java)
            .apply {
                // String is matched before CharSequence and Serializable, and Bundle before
                // Parcelable, so those values get their specific overloads. Anything unmatched,
                // including null, is stored as its toString() text.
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
