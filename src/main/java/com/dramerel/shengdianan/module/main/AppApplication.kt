/*
 * Keeps the running Application in a static companion field, set in onCreate; it stays null until
 * onCreate runs.
 */
package com.dramerel.shengdianan.module.main

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

class AppApplication: Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
