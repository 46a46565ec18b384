package com.dramerel.shengdianan.module.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Generic base activity that inflates a ViewBinding, sets it as content, runs subclass setup and
 * then subscribes to AppEventLiveData for app-wide events. Received events are re-dispatched on
 * the main dispatcher to messageEvent, and permission results are broadcast back through the same
 * channel. It also swaps fragments by hiding and showing them, opens URLs with a browser fallback
 * and offers fullscreen and connectivity helpers.
 */
abstract class AppBaseActivity<T:ViewBinding>: AppAActivity(), Observer<EventMessage> {

    /**
     * First tries the com.android.browser activity; if that throws, it recurses once with
     * useDefault false so any handler for the URL can open it. A second failure is swallowed.
     */
    fun openUrl(context: Context, url: String, useDefault: Boolean = true) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            if (useDefault) {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            if (useDefault) {
                openUrl(context, url, false)
            }
        }
    }

    abstract fun mTag():String

    lateinit var binding: T

    /**
     * Order matters: binding is assigned before setContentView and initLogic so subclasses can use
     * it, and the event observer is registered last, tied to this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = initBinding()
        this.binding = binding
        setContentView(binding.root)
        initLogic(savedInstanceState)
        AppEventLiveData.observe(this, this)
    }

    abstract fun initBinding(): T

    abstract fun initLogic(savedInstanceState: Bundle?)

    /**
     * Reuses fragment instances: an already added target is shown instead of re-added, and the
     * previous one is hidden rather than removed, so its state survives. The tag comes from
     * fragmentTag, else the class's simple name. commitAllowingStateLoss lets a commit after state
     * saving proceed instead of throwing, and any other exception is ignored.
     */
    fun switchFragment(containerId: Int, fragmentManager: FragmentManager, from: AppFFragment?, to: AppFFragment) {
        if (from === to) return
        try {
            val transaction = fragmentManager.beginTransaction()
            val name: String? = to.fragmentTag
            val tag: String? = name ?: to::class.simpleName
            if( from != null && from.isAdded ){
                if( !to.isAdded ){
                    transaction.hide(from).add(containerId, to, tag).commitAllowingStateLoss()
                }else{
                    transaction.hide(from).show(to).commitAllowingStateLoss()
                }
            }else{
                if( !to.isAdded ){
                    transaction.add(containerId, to, tag).commitAllowingStateLoss()
                }else{
                    transaction.show(to).commitAllowingStateLoss()
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * Null events are dropped; exceptions from messageEvent are caught inside the coroutine and do
     * not reach the observer.
     */
    override fun onChanged(eventMessage: EventMessage?) {
        eventMessage?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    messageEvent(it)
                } catch (_: Exception) { }
            }
        }
    }

    /**
     *
     * 外部通知内部消息
     *
     */
    open fun messageEvent(event: EventMessage) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rebroadcasts the outcome of any permission request, including those from askPermission,
        // so observers of AppEventLiveData can react to it.
        AppEventLiveData.sendEvent(AppEventLiveData.EVENT_PERMISSION_RESULT, requestCode, permissions, grantResults )
    }

    /**
     * 使屏幕全屏
     */
    fun setFullscreen() {
        // requestWindowFeature must run before content is added, and onCreate here calls
        // setContentView, so this has to be called before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    protected open fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        try {
            // API 12 to 18 only hide the navigation and status bars; from KitKat on the sticky
            // immersive mode keeps them hidden after a swipe reveals them.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.HONEYCOMB_MR1..Build.VERSION_CODES.JELLY_BEAN_MR2) { // lower api
                val v = window.decorView
                v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                val decorView = window.decorView
                val uiOptions =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                decorView.systemUiVisibility = uiOptions
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * Same any-connected-network test as isNetworkConnect, with explicit null checks on the
     * service and on the network array.
     */
    fun isNetConnected(): Boolean {
        try {
            val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE)
            if (connectivity != null) {
                val info = (connectivity as ConnectivityManager).allNetworkInfo
                if (info != null) {
                    for (i in info.indices) {
                        if (info[i].isConnected) {
                            return true
                        }
                    }
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

}
