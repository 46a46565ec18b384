/*
 * Shows the privacy consent screen. Two text views get body text in which two markers are replaced
 * by tappable links, and these links open the terms and privacy documents in AppWebActivity.
 * Agreeing writes a true "privacy" flag to the "my_app" preferences and moves on to
 * SplashActivity. Declining opens a dialog whose exit button finishes the activity. The back key
 * is swallowed, so these buttons are the only way to leave the screen. initLogic never calls the
 * URL-span helpers, which recolor existing URLSpans in a builder.
 */
package com.dramerel.shengdianan.module.settting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.ActivityPrivacyBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.main.SplashActivity
import com.dramerel.shengdianan.utils.startAppActivity

class PrivacyActivity : AppBaseActivity<ActivityPrivacyBinding>() {
    companion object {
        val terms_of_us_url = "https://docs.example/doc/terms-of-service"
        val privacy_url = "https://docs.example/doc/privacy-policy"
        /**
         * Launches the screen with an explicit intent that carries no extras.
         */
        fun start(mActivity: Context) {
            mActivity.startActivity(Intent(mActivity, PrivacyActivity::class.java))
        }
    }
    /**
     * URLSpan whose drawing first takes the parent's link styling from super, then replaces the
     * text color with colorRes resolved against context and sets underlining from underline; a
     * click still opens url through URLSpan.
     */
    class AgreementHelperSpan(val context: Context, val colorRes: Int, val underline: Boolean, val span: URLSpan, val url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Walks every URLSpan across the whole builder and covers each one with an AgreementHelperSpan
     * in the main color, without underline.
     */
    fun applyAgreementLinks(builder: SpannableStringBuilder) {
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            replaceUrlSpan(builder, span, R.color.main_color, false)
        }
    }

    /**
     * 创建一个新的 URLSpan, 用来替换已经存在的 URLSpan, 达到改变字体颜色的目的
     * @param builder SpannableStringBuilder 实例
     * @param span 已经存在的 URLSpan
     * @param colorRes 字体颜色
     * @param underline 是否有下划线
     */
    fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan, colorRes: Int, underline: Boolean) {
        // The new span copies the old span's URL, start, end and flags, so it covers exactly the
        // same text; setSpan adds it next to the old span.
        val url = span.url
        builder.setSpan(AgreementHelperSpan(this, colorRes, underline, span, url), builder.getSpanStart(span), builder.getSpanEnd(span), builder.getSpanFlags(span))
    }
    /**
     * Builds the text from cs, which must contain the marker "—s" at least twice; the parts
     * before, between and after the markers surround the terms link and the privacy link. With
     * "A—sB—sC" the split gives [A, B, C] and the result is A, terms link, B, privacy link, C.
     * With fewer than two markers split[1] or split[2] throws IndexOutOfBoundsException, and any
     * text after a third marker is dropped.
     */
    private fun setAgreementText(cs: String, v: AppCompatTextView) {
        val termsColor = ForegroundColorSpan(Color.parseColor("#3470D8"))
        val privacyColor = ForegroundColorSpan(Color.parseColor("#3470D8"))
        val termsLink = SpannableString("用户服务协议")
        termsLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppWebActivity.start(this@PrivacyActivity, "用户服务协议", terms_of_us_url)
            }

            // Overriding without calling super skips ClickableSpan's default link color and
            // underline, so only the ForegroundColorSpan set below colors the text.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, termsLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        termsLink.setSpan(termsColor, 0, termsLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val privacyLink = SpannableString("隐私条款")
        privacyLink.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppWebActivity.start(this@PrivacyActivity, "隐私条款", privacy_url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, privacyLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyLink.setSpan(privacyColor, 0, privacyLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        val split = cs.split("—s")
        val builder = SpannableStringBuilder()
                .append(split[0])
                .append(termsLink)
                .append(split[1])
                .append(privacyLink)
                .append(split[2])
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the tint that would be painted over a pressed link.
        v.highlightColor = Color.TRANSPARENT
        v.movementMethod = LinkMovementMethod.getInstance()
        v.text = builder
    }
    override fun initBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)

    }


    override fun mTag(): String = "privacy"

    override fun initLogic(savedInstanceState: Bundle?) {
        setStatusBarColorRes(R.color.black)
        // Both texts contain exactly two markers, as setAgreementText requires.
        setAgreementText("您可以通过阅读完整版—s和—s了解详细信息。如您同意，请点击“同意”开始接受我们的服务。", binding.tvDes)
        val appName = getString(R.string.app_name)
        setAgreementText("亲爱的用户，欢迎您使用$appName!我们根据相关法律法规制定了—s和—s，这能帮助您了解我们使用、储存和共享个人信息的情况，请您在点击之前仔细阅读并充分理解相关条款，方便您了解自己的相关权利。" +
                "\n【特别注意】我们将通过《隐私政策》向您说明：" +
                "\n 您在使用我们产品或服务时，我们可能使用查看其他应用使用权限，来统计耗电排行，如您不希望开启相关功能，可在手机系统-设置-权限管理中手动关闭对我们的授权。 ${appName}将不会开启与用户使用的服务无关的功能。" +
                "\n 当我们要将信息用于本策略未载明的其它用途时，会事先征求您的同意。" +
                "\n 当我们要将基于特定目的收集而来的信息用手其他目的时，会事先征求您的同意。" +
                "\n 您在使用 ${appName}服务的过程中，向 ${appName}提供的相关个人信息，例如真实姓名、手机号码、电子邮件、IP地址(下称“个人信息”)等，我们将采取匿名化处理保护您的个人信息的安全。", binding.tvDesFirst)
        binding.tvConfirm.setOnClickListener {
            // Saves consent with apply(), which writes in the background, then opens
            // SplashActivity; finish() takes this screen off the back stack.
            getSharedPreferences("my_app", MODE_PRIVATE).edit().putBoolean("privacy", true).apply()
            startAppActivity(SplashActivity::class)
            finish()
        }

        binding.tvDisAgree.setOnClickListener {
            // The positive button has an empty handler, so it only closes the dialog and leaves
            // the user here; the negative button finishes the activity.
            AlertDialog.Builder(this)
                .setTitle("无权限说明")
                .setMessage("很抱歉的告诉您，您需要同意本隐私政策才能继续使用\n您若不同意本地隐私政策，很遗憾我们将无法为您提供服务")
                .setPositiveButton("查看隐私信息") { dialog, which ->
                }
                .setNegativeButton("不同意并退出") { dialog, which ->
                    finish()
                }
                .show()
        }
    }

    /**
     * Because super is not called, the back key has no effect on this screen.
     */
    override fun onBackPressed() {
    }
}
