/*
 * Shows a web page in a WebView under a title, with both values passed as intent extras by start.
 * The activity finishes at once when the url extra is null or empty. Long presses on the page are
 * consumed.
 */
package com.dramerel.shengdianan.module.settting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dramerel.shengdianan.databinding.ActivityAppWebviewBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity

class AppWebActivity : AppBaseActivity<ActivityAppWebviewBinding>() {
    companion object {
        /**
         * The title and URL are written under the keys "title" and "url", which initLogic reads
         * back.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, AppWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun initBinding(): ActivityAppWebviewBinding = ActivityAppWebviewBinding.inflate(layoutInflater)

    override fun initLogic(savedInstanceState: Bundle?) {
        binding.webview.apply {
            // The settings are applied before any load, turning on JavaScript, DOM storage,
            // database and app cache while turning off file-URL access.
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowContentAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setAppCacheEnabled(true)
            // This uses the WebView's own current URL, so a load happens here only if the view
            // already holds a page.
            this.url?.let { loadUrl(it) }
            // Returning true consumes the long press, so the WebView's default long-press handling
            // does not run.
            setOnLongClickListener {
                true
            }
        }
        val url = intent.getStringExtra("url")
        // A missing or empty url closes the screen before the title is set.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.apply {
            resultTitle.text = intent.getStringExtra("title")
            webview.apply {
                loadUrl(url)
                setOnLongClickListener {
                    true
                }
            }
        }
    }

    override fun mTag(): String = "web"

}
