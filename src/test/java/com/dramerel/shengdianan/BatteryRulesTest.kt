/*
 * Pins the display and estimate rules of the battery helpers. It covers how elapsed times are
 * written, the recovery score and how it depends on the time stored in the recover preferences,
 * and remaining charge and use times. It also covers BatteryBean's texts and the sort order of
 * ThirdAppInfoBean. Results that vary at random are sampled 300 times, and only the range they
 * fall in is checked.
 */
package com.dramerel.shengdianan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.BatteryManager
import com.dramerel.shengdianan.utils.BatteryBean
import com.dramerel.shengdianan.utils.BatteryChargeUtils
import com.dramerel.shengdianan.utils.ThirdAppInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatteryRulesTest {

    @Test
    fun elapsedTimeText() {
        // Anything under a second shows as 1秒. Parts that are zero are left out, so 3 600 000 ms
        // is just 1小时.
        assertEquals("1秒", BatteryChargeUtils.getElapseTimeForShow(0))
        assertEquals("1秒", BatteryChargeUtils.getElapseTimeForShow(999))
        assertEquals("1分1秒", BatteryChargeUtils.getElapseTimeForShow(61_000))
        assertEquals("1小时", BatteryChargeUtils.getElapseTimeForShow(3_600_000))
        assertEquals("1小时2分5秒", BatteryChargeUtils.getElapseTimeForShow(3_725_000))
        // Hours are not rolled into days: 26 hours reads 26小时.
        assertEquals("26小时", BatteryChargeUtils.getElapseTimeForShow(26 * 3_600_000L))
    }

    @Test
    fun recoveryScoreFollowsTheTimeSinceOptimising() {
        val context = RuntimeEnvironment.getApplication()
        // Stores recover_time hoursAgo in the past, or clears it when hoursAgo is null, then
        // collects the scores from 300 draws.
        fun scoresAfter(hoursAgo: Double?): Set<Int> {
            val prefs = context.getSharedPreferences("recover", Context.MODE_PRIVATE).edit()
            if (hoursAgo == null) prefs.clear() else prefs.putLong("recover_time", System.currentTimeMillis() - (hoursAgo * 3_600_000).toLong())
            prefs.commit()
            return (1..300).map { BatteryChargeUtils.recoverPercent(context) }.toSet()
        }
        // Never optimised gives 50 to 59. Under 2 hours gives 91 to 95. From just over 2 up to 12
        // hours gives 70 to 88. Past 12 hours gives 50 to 59 again.
        assertTrue(scoresAfter(null).all { it in 50..59 })
        assertTrue(scoresAfter(1.9).all { it in 91..95 })
        assertTrue(scoresAfter(2.01).all { it in 70..88 })
        assertTrue(scoresAfter(11.9).all { it in 70..88 })
        assertTrue(scoresAfter(12.1).all { it in 50..59 })
        // optTime records the present as the optimising time, so the score returns to the 91 to 95
        // band.
        BatteryChargeUtils.optTime(context)
        assertTrue(BatteryChargeUtils.recoverPercent(context) in 91..95)
        // Over 300 draws, every value from 91 to 95 is expected to appear.
        assertEquals((91..95).toSet(), (1..300).map { BatteryChargeUtils.randomRecoverPercent() }.toSet())
    }

    @Test
    fun remainingTimesPerPlugType() {
        // Each call is drawn separately, so 300 draws per case show the whole range.
        fun charge(type: Int, percent: Int) = (1..300).map { BatteryChargeUtils.calcChargeRemainTime(type, percent) }
        assertTrue(charge(BatteryManager.BATTERY_PLUGGED_AC, 40).all { it in 72..89 })
        assertTrue(charge(BatteryManager.BATTERY_PLUGGED_USB, 40).all { it in 144..161 })
        assertTrue(charge(BatteryManager.BATTERY_PLUGGED_WIRELESS, 40).all { it in 108..125 })
        // At 100 percent, no charging time remains, whatever the plug type.
        assertEquals(setOf(0), charge(BatteryManager.BATTERY_PLUGGED_USB, 100).toSet())
        // At 50 percent, the use time falls in 450 to 580, and at 0 percent it is always 0.
        val use = (1..300).map { BatteryChargeUtils.calcBatteryUseRemainTime(50) }
        assertTrue(use.all { it in 450..580 })
        assertEquals(setOf(0), (1..50).map { BatteryChargeUtils.calcBatteryUseRemainTime(0) }.toSet())
    }

    @Test
    fun batteryBeanTexts() {
        val bean = BatteryBean()
        // A new bean reads 充电器 before plugged is set, while plugged 0 later reads 未知.
        assertEquals("充电器", bean.pluggedString)
        bean.voltage = 4.2
        // Temperature is in tenths of a degree: 300 reads 30.0℃.
        bean.temperature = 300
        // Remaining times are in minutes: 135 reads 2小时15分钟 and 495 reads 8小时15分钟.
        bean.chargeRemainTime = 135
        bean.batteryUseRemainTime = 495
        assertEquals("4.2V", bean.voltageString)
        assertEquals("30.0℃", bean.temperatureString)
        assertEquals("2小时15分钟", bean.chargeRemainTimeString)
        assertEquals("8小时15分钟", bean.batteryUseRemainTimeString)
        val statuses = mapOf(BatteryManager.BATTERY_STATUS_CHARGING to "充电中", BatteryManager.BATTERY_STATUS_DISCHARGING to "正在耗电",
            BatteryManager.BATTERY_STATUS_FULL to "电池满电", BatteryManager.BATTERY_STATUS_NOT_CHARGING to "未充电",
            BatteryManager.BATTERY_STATUS_UNKNOWN to "未知")
        statuses.forEach { (status, text) -> bean.status = status; assertEquals(text, bean.statusString) }
        val healths = mapOf(BatteryManager.BATTERY_HEALTH_COLD to "过冷", BatteryManager.BATTERY_HEALTH_DEAD to "死机",
            BatteryManager.BATTERY_HEALTH_GOOD to "良好", BatteryManager.BATTERY_HEALTH_OVERHEAT to "过热",
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE to "电压过高", BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE to "未知")
        healths.forEach { (health, text) -> bean.health = health; assertEquals(text, bean.healthString) }
        val plugs = mapOf(BatteryManager.BATTERY_PLUGGED_USB to "USB", BatteryManager.BATTERY_PLUGGED_WIRELESS to "无线", 0 to "未知")
        plugs.forEach { (plugged, text) -> bean.plugged = plugged; assertEquals(text, bean.pluggedString) }
    }

    @Test
    fun appsSortByForegroundTimeLongestFirst() {
        // Only the name and the foreground time matter to the ordering checked here.
        fun app(name: String, time: Long) = ThirdAppInfoBean(name, "com.example.$name", time, 0, ApplicationInfo())
        val list = arrayListOf(app("a", 10), app("b", 30), app("c", 20), app("d", 30))
        // Longest time first. b and d tie at 30 and keep their order, since the list sort is
        // stable.
        list.sort()
        assertEquals(listOf("b", "d", "c", "a"), list.map { it.appName })
        // Equal times compare as 0 whatever the names, so ties are not broken by name.
        assertEquals(0, app("x", 5).compareTo(app("y", 5)))
    }
}
