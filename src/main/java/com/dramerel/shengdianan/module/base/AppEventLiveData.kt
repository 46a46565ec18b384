/*
 * Single app-wide LiveData used as an event bus carrying EventMessage values. sendEvent and
 * sendError publish and then set null at once, so only observers active at that moment see the
 * event. stickEvent leaves the value in place, so an observer that becomes active later still
 * receives it. setValue requires the main thread.
 */
package com.dramerel.shengdianan.module.base

import androidx.lifecycle.LiveData

object AppEventLiveData: LiveData<EventMessage>() {

    const val EVENT_PERMISSION_RESULT = "BASE_EVENT_PERMISSION_RESULT"

    /**
     * 发送一个事件，可以传递参数或者不传参数，只是用来处理一些通用小事件
     * @param type
     * @param any
     */
    fun sendEvent(type: String, vararg any: Any?) {
        // For example sendEvent("x", 1, null) yields listAny [1, null].
        val arrayList = arrayListOf<Any?>()
        for (a in any) {
            arrayList.add(a)
        }
        this.setValue(EventMessage(type, arrayList))
        emptyValue()
    }

    /**
     * 发送一个事件，可以传递参数或者不传参数，只是用来处理一些通用小事件
     * @param type
     * @param any
     */
    fun stickEvent(type: String, vararg any: Any?) {
        val arrayList = arrayListOf<Any?>()
        for (a in any) {
            arrayList.add(a)
        }
        this.setValue(EventMessage(type, arrayList))
    }

    /**
     * 清空粘性值
     */
    fun emptyValue() {
        setValue(null)
    }

    /**
     * 发送一个错误消息
     * @param type
     * @param errorCode
     * @param errorMessage
     * @param errorObject
     */
    fun sendError(
        type: String,
        errorCode: Int,
        errorMessage: String,
        errorObject: Any? = null
    ) {
        setValue(EventMessage(type, arrayListOf(EventError(errorCode, errorMessage, errorObject))))
        emptyValue()
    }
}
