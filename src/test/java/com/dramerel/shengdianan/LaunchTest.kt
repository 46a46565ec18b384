/*
 * Covers the app's start. On first run the privacy screen appears: declining closes it, and
 * agreeing stores consent and opens the main screen with its five tabs. It also checks tab
 * switching and the permission helper on MainActivity. The first test's second launch depends on
 * the first having stored nothing.
 */
package com.dramerel.shengdianan

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.dramerel.shengdianan.module.main.MainActivity
import com.dramerel.shengdianan.module.settting.PrivacyActivity
import com.dramerel.shengdianan.module.view.ViewMainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LaunchTest : AppTest() {

    /**
     * Reads each tab's label from the child view tagged "tv".
     */
    private fun tabTexts(main: MainActivity): List<String> {
        val tabs = main.requireViewById<ViewMainTab>(R.id.v_m_t)
        return (0 until tabs.childCount).map { tabs.getChildAt(it).findViewWithTag<TextView>("tv")!!.text.toString() }
    }

    @Test
    fun firstRunAsksForConsentThenOpensMain() {
        // With no consent stored, the launcher intent lands on PrivacyActivity.
        val privacy = AndroidHost.follow(AndroidHost.launch(AndroidHost.launcherIntent()))
        assertTrue(privacy is PrivacyActivity)
        val terms = privacy.requireViewById<TextView>(R.id.tv_des).text.toString()
        val first = privacy.requireViewById<TextView>(R.id.tv_des_first).text.toString()
        assertTrue(terms, terms.startsWith("您可以通过阅读完整版用户服务协议和隐私条款了解详细信息"))
        assertTrue(first, first.startsWith("亲爱的用户，欢迎您使用省电安!"))

        // Disagreeing opens a dialog, and its negative button closes the privacy screen.
        privacy.requireViewById<View>(R.id.tv_dis_agree).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AndroidHost.idle()
        assertTrue(privacy.isFinishing)

        // The second launch shows the privacy screen again because declining stored nothing.
        // Confirming then sets "privacy" in the "my_app" preferences.
        val again = AndroidHost.follow(AndroidHost.launch(AndroidHost.launcherIntent()))
        again.requireViewById<View>(R.id.tv_confirm).performClick()
        val main = AndroidHost.follow(again)
        assertTrue(again.isFinishing)
        assertTrue(main is MainActivity)
        assertTrue(app.getSharedPreferences("my_app", 0).getBoolean("privacy", false))
        assertEquals(listOf("充电", "优化", "耗电排行", "天气", "设置"), tabTexts(main as MainActivity))
    }

    @Test
    fun laterRunGoesStraightToMainAndTabsSwitchPages() {
        val main = launchMain()
        val pager = main.requireViewById<ViewPager2>(R.id.vp)
        // Opening tab 4 moves both the pager and the tab bar's selected index.
        assertEquals(0, pager.currentItem)
        val settings = openTab(main, 4)
        assertEquals(4, pager.currentItem)
        assertEquals(4, main.requireViewById<ViewMainTab>(R.id.v_m_t).lastChooseItemIndex)
        assertTrue(settings.requireViewById<View>(R.id.privacy).isShown)
    }

    @Test
    fun permissionsAreAskedForUnlessAllAreGranted() {
        val main = launchMain()
        val both = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // With only one of the two permissions granted, a request goes out with code 7 and the
        // callback does not run. Once both are granted, the callback runs straight away.
        shadowOf(app).grantPermissions(both[0])
        var granted = false
        main.askPermission(both, 7) { granted = true }
        assertFalse(granted)
        assertEquals(7, shadowOf(main).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(both[1])
        main.askPermission(both, 7) { granted = true }
        assertTrue(granted)
    }
}
