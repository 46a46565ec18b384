/*
 * Drives the ranking tab through usage access and its list. It installs two apps with foreground
 * times, and launches the main screen with access off. It checks that the permission prompt sends
 * the user to usage access settings. With access turned on, it reopens the tab and checks the
 * order, time texts and progress of each row. Last, it checks that tapping a row opens that app's
 * system detail page.
 */
package com.dramerel.shengdianan

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

class AppRankingTest : AppTest() {

    /**
     * Installs a labelled package and records usage for it over the last five hours, with
     * foreground in milliseconds.
     */
    private fun usedApp(name: String, label: String, foreground: Long) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
        })
        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_BEST,
            UsageStatsBuilder.newBuilder().setPackageName(name).setFirstTimeStamp(now - 3600_000 * 5)
                .setLastTimeStamp(now).setTotalTimeInForeground(foreground).setLastTimeUsed(now).build())
    }

    /**
     * Sets the usage-stats app op for this app's uid, which is how the app is expected to learn
     * whether it has access.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    @Test
    fun rankingNeedsUsageAccessThenListsAppsByForegroundTime() {
        // As on a device, usage access is off until the user turns it on.
        usageAccess(AppOpsManager.MODE_DEFAULT)
        usedApp("com.example.reader", "阅读", 3600_000)
        usedApp("com.example.game", "游戏", 9000_000)
        val main = launchMain()
        // Tab index 2 is the ranking page.
        val page = openTab(main, 2)
        assertTrue(page.requireViewById<View>(R.id.permission_ll).isShown)
        page.requireViewById<View>(R.id.go_open_permission).performClick()
        // The prompt's button opens the system usage access screen.
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).nextStartedActivity.action)

        // Access granted in the settings screen; back on the tab the list shows.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // Leaving the tab and coming back makes the page show again and check access afresh.
        openTab(main, 0)
        openTab(main, 2)
        assertFalse(page.requireViewById<View>(R.id.permission_ll).isShown)
        val list = page.requireViewById<RecyclerView>(R.id.rv)
        // The list fills in the background, so the test waits until its second row is bound.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        fun text(row: View, id: Int) = row.requireViewById<TextView>(id).text.toString()
        assertEquals(listOf("游戏", "阅读"), rows.map { text(it, R.id.app_name) })
        // 9 000 000 ms reads 2小时30分 and 3 600 000 ms reads 1小时; the longer time is listed first.
        assertEquals(listOf("2小时30分", "1小时"), rows.map { text(it, R.id.app_use_time) })
        // Each bar shows that app's share of the total, cut down to a whole number. 9.0 h of 12.6
        // h is 71.4, giving 71, and 3.6 h is 28.6, giving 28.
        assertEquals(listOf(71, 28), rows.map { it.requireViewById<ProgressBar>(R.id.pb).progress })

        rows[1].performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The details intent names the tapped row's package as a package: URI.
        assertEquals("package:com.example.reader", details.dataString)
    }
}
