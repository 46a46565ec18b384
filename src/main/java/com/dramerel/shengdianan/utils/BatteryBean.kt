/*
 * Holds one snapshot of battery readings plus estimated charge and usage times, and turns the raw
 * BatteryManager codes and units into Chinese display strings. The broadcast receiver creates a
 * new instance for each battery broadcast and sets the raw fields. The derived properties
 * recompute their text on every read, so they always reflect the current field values.
 */
package com.dramerel.shengdianan.utils

import android.os.BatteryManager
import java.text.DecimalFormat

/**
 * @ClassName: 电池帮助类
 * @Description: 电池相关的一些辅助信息,同时获取的相关基础信息会设置到这个对象里去
 */
class BatteryBean {
    /**
     * 获取当前电池状态
     * BatteryManager.BATTERY_STATUS_CHARGING  充电中
     * BatteryManager.BATTERY_STATUS_DISCHARGING 没有从充电器或USB获取电池, 电池正在被消耗.
     * BatteryManager.BATTERY_STATUS_FULL 电池是充满的
     * BatteryManager.BATTERY_STATUS_NOT_CHARGING 充电没有获得电池,可能是由于电池坏了或手机过热还可能是电池在低电平状态下接入的充电器
     * BatteryManager.BATTERY_STATUS_UNKNOWN 未知
     */
    var status = BatteryManager.BATTERY_STATUS_UNKNOWN

    /**
     * 获取当前的电池电压
     */
    var voltage = 0.0

    /**
     * 获取电池技术相关信息 技术 Li-poly
     */
    var technology: String? = null

    /**
     * 获取当前的电池温度 正常温度37度
     */
    var temperature = 370

    /**
     * 当前电量
     */
    var level = 0

    /**
     * 最大电量
     */
    var scale = 0

    /**
     * 获取电池当前电量
     */
    var levelPercent = 100

    /**
     * 用于判断电池的运行状态
     * BatteryManager.BATTERY_HEALTH_COLD 冷
     * BatteryManager.BATTERY_HEALTH_DEAD 坏了
     * BatteryManager.BATTERY_HEALTH_OVERHEAT 热
     * BatteryManager.BATTERY_HEALTH_GOOD 良好
     * BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE 过压
     * BatteryManager.BATTERY_HEALTH_UNKNOWN 未知
     * BatteryManager.BATTERY_HEALTH_UNSPECIFIED 未声明
     */
    var health = BatteryManager.BATTERY_HEALTH_UNKNOWN



    /**
     * 充电器类型
     */
    var plugged = BatteryManager.BATTERY_PLUGGED_AC

    /**
     * 剩余充电时间,其实无法计算,这里只是用模拟的
     */
    var chargeRemainTime = 0

    /**
     * 剩余电池可使用时间,其实无法计算,这里只是用模拟的
     */
    var batteryUseRemainTime = 0

    /**
     * 格式化电池电压
     */
    val voltageString: String
        get() = DecimalFormat("#0.0").format(voltage) + "V"

    /**
     * 格式化电池温度
     */
    val temperatureString: String
        get() = DecimalFormat("#0.0").format(temperature / 10.0) + "℃"

    /**
     * 获取电池状态
     */
    val statusString: String
        get() = when (status) {
            // Any status not matched below, including BATTERY_STATUS_UNKNOWN, falls to 未知.
            BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "正在耗电"
            BatteryManager.BATTERY_STATUS_FULL -> "电池满电"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
            else -> "未知"
        }

    /**
     * 获取电池健康
     */
    val healthString: String
        get() = when (health) {
            // Health codes not listed here, such as unknown or unspecified failure, show 未知.
            BatteryManager.BATTERY_HEALTH_COLD -> "过冷"
            BatteryManager.BATTERY_HEALTH_DEAD -> "死机"
            BatteryManager.BATTERY_HEALTH_GOOD -> "良好"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "过热"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "电压过高"
            else -> "未知"
        }

    /**
     * 获取充电器类型
     */
    val pluggedString: String
        get() = when (plugged) {
            // A plugged value of 0 (running on battery) or any other source shows 未知; the field
            // defaults to AC, so a bean whose plugged value was never set reads 充电器.
            BatteryManager.BATTERY_PLUGGED_AC -> "充电器"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "无线"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            else -> "未知"
        }

    /**
     * chargeRemainTime is in minutes; for 135 this gives 2 and the minute property gives 15, shown
     * as 2小时15分钟.
     */
    val chargeRemainTimeHour: Int
        get() = chargeRemainTime / 60

    val chargeRemainTimeMinute: Int
        get() = chargeRemainTime % 60

    /**
     * 格式化剩余充电时间
     */
    val chargeRemainTimeString: String
        get() = "${chargeRemainTimeHour}小时${chargeRemainTimeMinute}分钟"

    /**
     * Same split for batteryUseRemainTime, e.g. 450 minutes gives 7 hours and 30 minutes.
     */
    val batteryUseRemainTimeHour: Int
        get() = batteryUseRemainTime / 60

    val batteryUseRemainTimeMinute: Int
        get() = batteryUseRemainTime % 60

    /**
     * 格式化电池剩余可用时间
     */
    val batteryUseRemainTimeString: String
        get() = "${batteryUseRemainTimeHour}小时${batteryUseRemainTimeMinute}分钟"


    /**
     * Prints the formatted strings rather than raw codes; the receiver logs this after filling a
     * bean, e.g. 4.2V and 37.0℃ for a voltage of 4.2 and a temperature of 370.
     */
    override fun toString(): String {
        return "BatteryBean(status=$statusString, voltage=$voltageString, technology=$technology, temperature=$temperatureString, level=$level, scale=$scale, levelPercent=$levelPercent, health=$healthString, chargeRemainTime=$chargeRemainTimeString, batteryUseRemainTime=$batteryUseRemainTimeString, plugged=$pluggedString)"
    }

}
