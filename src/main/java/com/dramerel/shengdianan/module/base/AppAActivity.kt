/*
 * Base activity holding shared window and status-bar helpers, permission checks, a connectivity
 * test and a shortcut to this app's settings page. It records its creation time in onCreate so
 * subclasses can measure how long the page has been open. Permission requests are only issued
 * here; their results arrive through the activity's onRequestPermissionsResult, so a runnable
 * given to askPermission runs only when access is already granted. Most window and intent helpers
 * swallow their exceptions, so they fail silently.
 */
package com.dramerel.shengdianan.module.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class AppAActivity: AppCompatActivity() {

    /**
     * Zero until onCreate runs, so a duration read earlier is measured from the epoch.
     */
    private var onCreateTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateTime = System.currentTimeMillis()
    }

    open fun getActivity() = this@AppAActivity

    /**
     * Elapsed milliseconds since onCreate, clamped to 0 if the wall clock moved backwards.
     */
    fun getPageDuration(): Long {
        val duration = System.currentTimeMillis() - onCreateTime
        return if (duration < 0 ) 0 else duration
    }

    /**
     * 设置activity背景透明度
     */
    fun setWindowAlpha(alpha: Float){
        // Values outside 0..1 are ignored, leaving the window unchanged.
        if( alpha<0 || alpha>1 ){
            return
        }
        window.attributes.run {
            this.alpha = alpha
            // At full opacity the dim flag is cleared; any lower alpha dims what lies behind the
            // window.
            if( alpha == 1f ){
                window.clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }else{
                window.addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND )
            }
            // The modified attributes only take effect once they are assigned back to the window.
            window.attributes = this
        }
    }

    fun setStatusBarColorRes(colorRes: Int){
        setStatusBarColor(ContextCompat.getColor(this, colorRes))
    }

    //设置StatusBar颜色
    fun setStatusBarColor(color: Int) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color
            }
        }
    }

    //设置StatusBar透明
    fun transparentStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    var option = decorView.systemUiVisibility
                    // Lays content out under the status bar while keeping the flags already set on
                    // the decor view.
                    option = option or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    decorView.systemUiVisibility = option
                    statusBarColor = Color.TRANSPARENT
                }
            } else {
                // Older APIs can only request a translucent bar, not a fully transparent one.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } catch (ex: Exception) { }
    }

    /** 修改状态栏文字颜色*/
    fun setStatusBarLightMode(isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            var options = decor.systemUiVisibility
            // Light mode sets the dark-icon flag; otherwise the and-with-inverse clears only that
            // bit.
            options = if (isLightMode) {
                options or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                options and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = options
        }
    }

    fun emptyClick(view: View) { }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    open fun onBackPressed(view: View) {
        onBackPressed()
    }

    fun getContext(): Context = this@AppAActivity

    /**
     * Below M the runnable runs at once. On M and later it runs only if every permission is
     * already granted; otherwise the system dialog is shown and the runnable is dropped, with the
     * result delivered under req.
     */
    fun askPermission(permissions: Array<String>, req: Int, runnable: (() -> Unit)? = null){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Granted only when every permission in the array is.
            if(checkPermission( permissions)){
                runnable?.invoke()
            }else{
                ActivityCompat.requestPermissions( this, permissions, req)
            }
        }else{
            runnable?.invoke()
        }
    }

    fun checkPermission(permissions:Array<String>): Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For an empty array all returns true, so the check passes.
            permissions.all { PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, it) }
        }else{
            true
        }
    }

    /**
     * True if any network reported by ConnectivityManager is connected; a missing service or any
     * exception gives false.
     */
    fun isNetworkConnect(): Boolean {
        try {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworkInfo.let { array->
                array.forEach {
                    if (it.isConnected) {
                        return true
                    }
                }
            }
            return false
        } catch (e:Exception) {
            return false
        }
    }

    /**
     * 进入应用设置
     */
    fun goIntentSetting() {
        // Targets this app's own package on the system application-details screen.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            data = uri
        }.let { intent->
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkPermissionFileRead(): Boolean {
        return checkPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    }

}
