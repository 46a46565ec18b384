/*
 * Entry screen that routes either to the privacy screen or to MainActivity. It reads the
 * acceptance flag before super.onCreate, and opens PrivacyActivity and finishes when the flag is
 * false. initLogic posts the jump to MainActivity and then finishes.
 */
package com.dramerel.shengdianan.module.main

import android.os.Bundle
import com.dramerel.shengdianan.databinding.ActivitySplashBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.settting.PrivacyActivity
import com.dramerel.shengdianan.utils.startAppActivity

class SplashActivity : AppBaseActivity<ActivitySplashBinding>() {
    override fun initBinding() = ActivitySplashBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing key counts as not accepted, so a first launch goes to PrivacyActivity.
        val privacy = getSharedPreferences("my_app", MODE_PRIVATE).getBoolean("privacy", false)
        super.onCreate(savedInstanceState)
        if (!privacy) {
            PrivacyActivity.start(this)
            finish()
        }
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        // Posting defers the start until the root view's queue runs it, after onCreate has
        // returned.
        binding.root.post{
            startAppActivity(MainActivity::class)
            finish()
        }
    }

    override fun mTag() = "splash"

}
