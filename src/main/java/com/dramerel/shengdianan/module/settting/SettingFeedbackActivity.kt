/*
 * Collects a feedback message and a contact detail, checks that both are filled in, and sends them
 * joined by "|" through WeatherApiPresenter.updateFeedback. While sending, a loading overlay stays
 * up for a fixed 3000 ms, posted on the submit button. After that the overlay is hidden. If the
 * activity is not finishing, a toast reports a network error or success according to
 * isNetConnected(), and success also closes the screen.
 */
package com.dramerel.shengdianan.module.settting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dramerel.shengdianan.databinding.ActivitySettingFeedbackBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.weather.api.WeatherApiPresenter

class SettingFeedbackActivity : AppBaseActivity<ActivitySettingFeedbackBinding>() {
    companion object {
        fun start(mActivity: Activity) {
            mActivity.startActivity(Intent(mActivity, SettingFeedbackActivity::class.java))
        }
    }

    override fun mTag(): String {
        return "SettingFeedbackActivity"
    }

    override fun initBinding(): ActivitySettingFeedbackBinding {
        return ActivitySettingFeedbackBinding.inflate(layoutInflater)
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        binding.settingFeedbackSubmit.setOnClickListener {
            // Both fields are trimmed, so whitespace-only input counts as empty; the contact field
            // is checked first, so when both are empty only its toast appears.
            val message = binding.settingFeedbackMessage.text.trim()
            val address = binding.settingFeedbackAddress.text.trim()
            if (address.isEmpty()) {
                Toast.makeText(this@SettingFeedbackActivity, "请填写联系方式", Toast.LENGTH_SHORT).show()
            } else if (message.isEmpty()) {
                Toast.makeText(this@SettingFeedbackActivity, "请填写反馈信息", Toast.LENGTH_SHORT).show()
            } else {
                hideShowKeyboard()
                binding.settingFeedbackLoading.visibility = View.VISIBLE
                binding.settingFeedbackLoadingPb.show()

                // With message "hi" and address "123" the payload is "hi|123".
                WeatherApiPresenter.updateFeedback("$message|$address")
                // The delay is fixed and does not wait on updateFeedback; the isFinishing check
                // avoids showing a toast or calling onBackPressed on a screen that is already
                // closing.
                it.postDelayed({
                    binding.settingFeedbackLoading.visibility = View.GONE
                    binding.settingFeedbackLoadingPb.hide()
                    if (!this@SettingFeedbackActivity.isFinishing) {
                        if (!isNetConnected()) {
                            Toast.makeText(this@SettingFeedbackActivity, "网络错误", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@SettingFeedbackActivity, "信息已上报，感谢您的反馈", Toast.LENGTH_SHORT).show()
                            onBackPressed()
                        }
                    }
                }, 3000)
            }
        }
    }

    /**
     * Hides the soft keyboard through the decor view's window token when the input method manager
     * is active; any exception is swallowed, so a failure here never stops the submit flow.
     */
    fun hideShowKeyboard() {
        try {
            val imm = this@SettingFeedbackActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }


}
