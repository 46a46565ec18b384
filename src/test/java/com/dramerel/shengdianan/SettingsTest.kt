/*
 * Opens the settings tab and checks where its rows lead. The privacy and terms rows open
 * AppWebActivity with a title and URL and close through the toolbar. The app details row starts
 * the system app-details settings for this package. It also checks that AppWebActivity closes when
 * started with an empty URL.
 */
package com.dramerel.shengdianan

import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.dramerel.shengdianan.module.settting.AppWebActivity
import com.dramerel.shengdianan.module.settting.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    @Test
    fun settingsRowsOpenTheirPages() {
        val main = launchMain()
        val page = openTab(main, 4)

        // Each row opens AppWebActivity showing its title, with the WebView loading that row's
        // URL.
        for ((row, title, url) in listOf(
            Triple(R.id.privacy, "隐私条款", PrivacyActivity.privacy_url),
            Triple(R.id.terms, "用户服务协议", PrivacyActivity.terms_of_us_url))) {
            page.requireViewById<View>(row).performClick()
            val web = AndroidHost.follow(main) as AppWebActivity
            assertEquals(title, web.requireViewById<TextView>(R.id.result_title).text.toString())
            assertEquals(url, shadowOf(web.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
            // The toolbar's back arrow closes the page.
            web.requireViewById<FrameLayout>(R.id.setting_toolbar).getChildAt(0).performClick()
            assertTrue(web.isFinishing)
            assertTrue(AndroidHost.follow(web) === main)
        }

        // Started with an empty URL, the page finishes as soon as it is launched.
        AppWebActivity.start(main, "隐私条款", "")
        assertTrue(AndroidHost.launch(shadowOf(app).nextStartedActivity).isFinishing)

        // The app details row opens the system's application details screen for this package,
        // named through a "package:" data URI.
        page.requireViewById<View>(R.id.app_detail).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:${app.packageName}", details.dataString)
    }
}
