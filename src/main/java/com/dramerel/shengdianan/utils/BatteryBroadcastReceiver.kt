/*
 * Listens for battery broadcasts and publishes the results to the UI. A battery-changed intent is
 * read into a new BatteryBean and simulated remaining times are added. The bean is then cached in
 * BatteryChargeUtils.currentBatteryBean and sent through AppEventLiveData. A power-connected
 * intent only patches that cached bean and resends it; other registered actions are logged and
 * otherwise ignored.
 */
package com.dramerel.shengdianan.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import com.dramerel.shengdianan.module.base.AppEventLiveData

/**
 * @ClassName: 电池广播监听
 * @Description: 电池相关的一些广播监听,通过一系列的广播获取到相关的电池信息
 */
class BatteryBroadcastReceiver : BroadcastReceiver() {

    /**
     * 缓存的电量百分比
     */
    var levelPercent = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Every action is logged, including the low, okay, disconnected and usage-summary ones
        // that have no branch below.
        BatteryLog.i(intent.action.toString())
        when (intent.action) {
            //电池状态改变,可以在这个广播拿到很多电池信息
            Intent.ACTION_BATTERY_CHANGED -> {
                // 充电状态, 默认为充电器
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                //电池电压  获取以毫伏形式
                val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                // 电池技术
                val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                // 电池温度
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                //获取当前电池的status
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                //当前电池电量
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                //电池标尺  电池电量
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                //电池健康状态  用于判断电池优劣的 好 一般 差 爆炸 等
                val health =  intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                //计算出电池电量百分比
                val levelPercent = (level.toFloat() / scale * 100.0f).toInt()

                // Each broadcast gets a new bean, so the previous cached bean is replaced rather
                // than mutated.
                BatteryBean().apply {
                    this.plugged = plugged
                    // The extra is in millivolts, so 4200 becomes 4.2 volts.
                    this.voltage = voltage / 1000.0
                    // Kept in tenths of a degree; BatteryBean divides by ten only when formatting.
                    this.temperature = temperature
                    this.technology = technology
                    this.status = status
                    this.level = level
                    this.scale = scale
                    this.levelPercent = levelPercent
                    this.health = health

                    // 计算剩余充电时间
                    try {
                        // The plugged type picks the range: AC 120–149 minutes, USB 240–269, others
                        // 180–209. If it throws, chargeRemainTime stays 0.
                        val value = BatteryChargeUtils.calcChargeRemainTime(plugged, levelPercent)
                        // hour and minute feed only the log line; the bean stores the total
                        // minutes.
                        val hour = value / 60
                        val minute = value % 60
                        this.chargeRemainTime = value
                        BatteryLog.i("剩余充电时间: $hour 小时 $minute 分钟 ")
                    } catch (_: Exception) {
                    }

                    // Same pattern for usage time: an exception leaves batteryUseRemainTime at 0
                    // instead of dropping the whole update.
                    try {
                        val value = BatteryChargeUtils.calcBatteryUseRemainTime(levelPercent)
                        this.batteryUseRemainTime = value
                        BatteryLog.i("电池可用时间: ${value / 60} 小时 ${value % 60} 分钟 ")
                    } catch (_: Exception) {
                    }

                    BatteryLog.i(toString())

                }.also {
                    // The cache is set before the event goes out, so a listener that reads
                    // currentBatteryBean sees this same object.
                    BatteryChargeUtils.currentBatteryBean = it
                    //通知ui更新
                    AppEventLiveData.sendEvent(BatteryChargeUtils.LIVEDATE_EVENT_TYPE, it)
                }
            }
            Intent.ACTION_POWER_CONNECTED -> {
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                // The defaults assume charging from AC when the intent lacks these extras.
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                // 刷新ui
                BatteryChargeUtils.currentBatteryBean?.status = status
                // Edits the cached bean in place; the remaining-time estimates are not recomputed
                // until the next battery-changed broadcast.
                BatteryChargeUtils.currentBatteryBean?.plugged = plugged
                // With no cached bean yet, onReceive returns here and no event is sent.
                AppEventLiveData.sendEvent(BatteryChargeUtils.LIVEDATE_EVENT_TYPE, BatteryChargeUtils.currentBatteryBean ?: return)
            }
        }
    }
}
