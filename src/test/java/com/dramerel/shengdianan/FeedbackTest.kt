/*
 * Opens the feedback screen from the settings tab and checks the form's validation before any
 * upload. It then submits a valid form and checks the loading view, the uploaded text, the closing
 * toast and the return to the main screen. Uploads are recorded by WeatherStub, which stays empty
 * until a valid submit.
 */
package com.dramerel.shengdianan

import android.view.View
import android.widget.EditText
import com.dramerel.shengdianan.module.settting.SettingFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubs.WeatherStub

class FeedbackTest : AppTest() {

    @Test
    fun feedbackIsCheckedThenUploaded() {
        val main = launchMain()
        openTab(main, 4).requireViewById<View>(R.id.feedback).performClick()
        val screen = AndroidHost.follow(main) as SettingFeedbackActivity
        val message = screen.requireViewById<EditText>(R.id.setting_feedback_message)
        val contact = screen.requireViewById<EditText>(R.id.setting_feedback_address)
        val submit = screen.requireViewById<View>(R.id.setting_feedback_submit)

        // With a message but no contact, the contact check fails first.
        message.setText("耗电太快")
        submit.performClick()
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())
        // A message of only a space counts as empty even when a contact is given, and nothing is
        // sent.
        message.setText(" ")
        contact.setText("user@example.com")
        submit.performClick()
        assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast())
        assertTrue(WeatherStub.feedback.isEmpty())

        message.setText("耗电太快")
        submit.performClick()
        // The loading view shows at once, before the upload arrives.
        assertTrue(screen.requireViewById<View>(R.id.setting_feedback_loading).isShown)
        waitFor { WeatherStub.feedback.isNotEmpty() }
        // Message and contact arrive joined by "|" in a single entry.
        assertEquals(listOf("耗电太快|user@example.com"), WeatherStub.feedback)
        waitFor { screen.isFinishing }
        assertEquals("信息已上报，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.requireViewById<View>(R.id.setting_feedback_loading).isShown)
        assertTrue(AndroidHost.follow(screen) === main)
    }
}
