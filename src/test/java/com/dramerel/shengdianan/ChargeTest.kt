/*
 * Drives the main screen's charge tab with battery-changed broadcasts and checks that each reading
 * updates the level, the tip text, the remaining-time fields and the charging flash. It also
 * checks what the optimise button on that tab does. Every reading comes from battery(), which
 * fixes the scale at 100, so the level is the same number as the percentage shown. The first
 * test's steps depend on order: a sticky discharging reading is sent before launch, then a
 * charging reading, a second charging reading and a full one. Before asserting, each step waits
 * for the level text to show that reading's value.
 */
package com.dramerel.shengdianan

import android.animation.ValueAnimator
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dramerel.shengdianan.utils.BatteryChargeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

class ChargeTest : AppTest() {

    /**
     * Builds an ACTION_BATTERY_CHANGED intent with fixed voltage, temperature and health. Only
     * level, status and plug source vary. Plugged defaults to 0 for discharging readings.
     */
    private fun battery(level: Int, status: Int, plugged: Int = 0) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, status)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
        .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)

    @Test
    fun chargeTabFollowsTheBattery() {
        // The broadcast is sticky so the reading is already held when the main screen registers
        // for it at launch. A plain broadcast sent before launch would reach no receiver.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING))
        val main = launchMain()
        fun text(id: Int) = main.requireViewById<TextView>(id).text.toString()
        fun shown(id: Int) = main.requireViewById<View>(id).isShown
        waitFor { text(R.id.haodian_level_percent_tv) == "45" }
        // The bean is read only after the text has changed, so it is the reading behind what is
        // shown.
        var bean = BatteryChargeUtils.currentBatteryBean!!
        assertEquals("正在耗电，预计可用", text(R.id.haodian_tip))
        // The remaining time is in minutes and is split into hours and minutes. For example, 450
        // shows as "7" and "30".
        assertEquals("${bean.batteryUseRemainTime / 60}", text(R.id.haodian_remain_hour_tv))
        assertEquals("${bean.batteryUseRemainTime % 60}", text(R.id.haodian_remain_minute_tv))
        assertTrue(bean.batteryUseRemainTime in 405..522)
        assertTrue(!shown(R.id.charging_flash) && !shown(R.id.charging_tip))

        // Frames come only as the test moves the clock, so the flash pulse runs on.
        ShadowChoreographer.setPaused(true)
        app.sendBroadcast(battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB))
        waitFor { text(R.id.haodian_level_percent_tv) == "60" }
        bean = BatteryChargeUtils.currentBatteryBean!!
        assertEquals("充电中，预计充满剩余时间", text(R.id.haodian_tip))
        assertTrue(shown(R.id.charging_flash) && shown(R.id.charging_tip) && shown(R.id.bottom_charge_tip))
        assertEquals("${bean.chargeRemainTime / 60}", text(R.id.haodian_remain_hour_tv))
        assertEquals("${bean.chargeRemainTime % 60}", text(R.id.haodian_remain_minute_tv))
        assertTrue(bean.chargeRemainTime in 96..107)
        // The flash pulses once however many readings come while charging, and stops when full.
        val running = ValueAnimator.getCurrentAnimationsCount()
        app.sendBroadcast(battery(61, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB))
        waitFor { text(R.id.haodian_level_percent_tv) == "61" }
        // An equal count shows that a second charging reading did not start another animator.
        assertEquals(running, ValueAnimator.getCurrentAnimationsCount())

        app.sendBroadcast(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC))
        waitFor { text(R.id.haodian_level_percent_tv) == "100" }
        assertEquals("电池满电，预计可用", text(R.id.haodian_tip))
        assertTrue(!shown(R.id.charging_flash) && !shown(R.id.charging_tip))
        // One animator fewer shows that the full status stopped the pulse that charging started.
        assertEquals(running - 1, ValueAnimator.getCurrentAnimationsCount())
    }

    /**
     * With no optimisation on record, the button switches the pager to page 1. Once optTime has
     * recorded one, the button only shows a toast and the pager stays on page 0.
     */
    @Test
    fun optimiseButtonSwitchesTabUnlessOptimisedRecently() {
        var main = launchMain()
        main.requireViewById<View>(R.id.opt_now).performClick()
        AndroidHost.idle()
        assertEquals(1, main.requireViewById<ViewPager2>(R.id.vp).currentItem)
        // The first main screen is closed so that the next launch builds a new screen, which reads
        // the time stored by optTime.
        AndroidHost.closeAll()

        BatteryChargeUtils.optTime(app)
        main = launchMain()
        val button = main.requireViewById<TextView>(R.id.opt_now)
        assertEquals("已优化", button.text.toString())
        button.performClick()
        AndroidHost.idle()
        assertEquals("已优化，请避免频繁使用该功能，一天一次即可", ShadowToast.getTextOfLatestToast())
        assertEquals(0, main.requireViewById<ViewPager2>(R.id.vp).currentItem)
    }
}
