/*
 * Tests the optimise tab and OptActivity. A sticky battery reading drives the tab's readouts and
 * score. Pressing optimise raises the score, changes the status image and clears the clipboard.
 * The clean and cool buttons each open OptActivity, which holds back input until its animation
 * ends, then shows its result and clears the clipboard.
 */
package com.dramerel.shengdianan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dramerel.shengdianan.module.opt.OptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

class OptimiseTest : AppTest() {

    /**
     * Gives the drawable resource the ImageView's image was created from.
     */
    private fun statusImage(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun optimiseTabShowsTheBatteryAndRaisesTheScore() {
        // The reading is sent sticky before launch, so the tab finds it when it registers.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300))
        val page = openTab(launchMain(), 1)
        fun text(id: Int) = page.requireViewById<TextView>(id).text.toString()
        waitFor { text(R.id.dianliang_tv) == "45%" }
        // Temperature is in tenths of a degree and voltage in millivolts, so 300 shows as 30.0℃
        // and 4200 shows as 4.2V.
        assertEquals("30.0℃", text(R.id.wendu_tv))
        assertEquals("4.2V", text(R.id.dianya_tv))
        // Never optimised: the score is 50–59, shown as 差.
        assertTrue(text(R.id.grade_number_tv).toInt() in 50..59)
        assertEquals(R.drawable.opt_status_cha, statusImage(page.requireViewById(R.id.zhuangtai_tv)))
        assertEquals("立即优化", text(R.id.opt_now))

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A clip is set first so that clearing it can be observed.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"))
        page.requireViewById<View>(R.id.opt_now).performClick()
        // The in-progress label shows right after the click, before optimising finishes.
        assertEquals("优化中", text(R.id.opt_now))
        waitFor { text(R.id.opt_now) == "已优化" }
        // After optimising, the score lies in 91–95 and the status image switches.
        assertTrue(text(R.id.grade_number_tv).toInt() in 91..95)
        assertEquals(R.drawable.opt_status_you, statusImage(page.requireViewById(R.id.zhuangtai_tv)))
        waitFor { !clipboard.hasPrimaryClip() }

    }

    @Test
    fun optActivityWaitsForItsAnimationAndCleans() {
        val main = launchMain()
        val page = openTab(main, 1)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Frames come only as the test moves the clock, so the animation does not end at once.
        ShadowChoreographer.setPaused(true)
        // Both buttons open OptActivity. Type 0 is clean and type 1 is cool, and each has its own
        // title and toast.
        for ((button, title, toast) in listOf(
            Triple(R.id.to_clean, "清理加速", "可清理缓存文件已清理"),
            Triple(R.id.to_cool, "手机降温", "已停止后台可停止应用，降低CPU消耗"))) {
            // The clipboard is refilled on each pass, so each screen must clear it again.
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"))
            page.requireViewById<View>(button).performClick()
            val screen = AndroidHost.follow(main) as OptActivity
            assertEquals(if (button == R.id.to_clean) 0 else 1, screen.intent.getIntExtra("type", -1))
            assertEquals(title, screen.requireViewById<TextView>(R.id.title).text.toString())
            val back = screen.requireViewById<View>(R.id.back)
            // While the animation runs, the back arrow is hidden and a back press does not close
            // the screen.
            assertFalse(back.isShown)
            @Suppress("DEPRECATION")
            screen.onBackPressed()
            assertFalse(screen.isFinishing)

            // Once the animation ends, the back arrow shows and the animation view is replaced by
            // the finished view.
            waitFor { back.isShown }
            assertFalse(screen.requireViewById<View>(R.id.anim).isShown)
            assertTrue(screen.requireViewById<View>(R.id.anim_finished).isShown)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            waitFor { !clipboard.hasPrimaryClip() }
            back.performClick()
            assertTrue(screen.isFinishing)
            // Leaving the screen returns to the same main screen.
            assertTrue(AndroidHost.follow(screen) === main)
        }
    }
}
