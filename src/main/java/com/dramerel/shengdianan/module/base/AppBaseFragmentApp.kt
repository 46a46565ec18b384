/*
 * Base fragment that builds its view through a subclass-supplied ViewBinding and holds back
 * subclass setup until the first resume after the view exists. onViewCreated sets isPrepared, and
 * onResume then calls lazyLoad. lazyLoad runs initLogic once and subscribes the fragment to
 * AppEventLiveData. Each non-null event is then handed to messageEvent. The host must be an
 * AppAActivity, kept in mActivityApp from attach to detach, and the permission helpers wrap the
 * runtime permission check and request for API 23 and later.
 */
package com.dramerel.shengdianan.module.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

abstract class AppBaseFragmentApp<T: ViewBinding>(fTag: String): AppFFragment(fTag), Observer<EventMessage> {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside those calls.
     */
    var mActivityApp: AppAActivity? = null
    var isPrepared: Boolean = false
    var isDestroyed = false
    var binding: T? = null
    /**
     * True between onResume and onStop.
     */
    var isResume = false

    override fun onStop() {
        super.onStop()
        isResume = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // A binding kept from an earlier view is first detached from its old parent, with any
            // error ignored, before initBinding builds a fresh one.
            binding?.let {
                (it.root.parent as? ViewGroup)?.removeView(binding?.root)
            }
        } catch (e: Exception) {

        }
        binding = initBinding(inflater, container, savedInstanceState)

        return binding?.root
    }

    fun askPermission(
        permissions: Array<String>,
        req: Int,
        runnable: (() -> Unit)? = null
    ) {

        // Every permission must be granted. Below API 23 the runnable runs at
        // once. When a request is shown, the runnable is not run; the result comes back under req.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(permissions)) {
                runnable?.invoke()
            } else {
                ActivityCompat.requestPermissions(requireActivity(), permissions, req)
            }
        } else {
            runnable?.invoke()
        }
    }

    /**
     * Same rule as askPermission: always true below API 23, otherwise every permission is
     * checked.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions.all {
                    ActivityCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
                }
            ) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isPrepared = true
        isDestroyed = false

    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
        isResume = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host type fails the attach with a RuntimeException.
        if (context !is AppAActivity) {
            throw RuntimeException("wrong activity")
        }
        mActivityApp = context
    }

    override fun onDetach() {
        mActivityApp = null
        super.onDetach()
    }


    /**
     * 初始化Binding
     */
    abstract fun initBinding(inflater: LayoutInflater,
                             container: ViewGroup?,
                             savedInstanceState: Bundle?): T?

    /**
     * 初始化逻辑动作
     */
    abstract fun initLogic()

    open fun messageEvent(event: EventMessage) {

    }

    override fun onDestroy() {
        isDestroyed = true
        super.onDestroy()
    }

    /**
     * 懒加载
     */
    private var isLazyLoaded = false
    private fun lazyLoad() {
        if (isPrepared && !isLazyLoaded) {
            initLogic()
            isLazyLoaded = true
            // Observes with the fragment itself as owner, so delivery stops when the fragment's
            // lifecycle ends; the null that emptyValue sets is dropped in onChanged.
            AppEventLiveData.observe(this, this)
        }
    }

    override fun onChanged(event: EventMessage?) {
        event?.let {
            messageEvent(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the same tag that the constructor also passes to AppFFragment as fragmentTag.
     */
    var fTag: String = fTag
}
