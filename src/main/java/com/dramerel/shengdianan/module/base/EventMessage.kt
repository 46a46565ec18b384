/*
 * Event passed through AppEventLiveData: a type string plus an optional list of arguments, with a
 * one-shot handled flag.
 */
package com.dramerel.shengdianan.module.base

/**
 * 事件消息
 * @param type 消息类型
 * @param listAny 消息参数
 */
class EventMessage(
    var type: String,
    var listAny: ArrayList<Any?>?
) {
    var hasBeenHandled = false
        private set

    /**
     * Returns this on the first call and null afterwards, letting only one caller consume the
     * event.
     */
    fun getContentIfNotHandled(): EventMessage? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    /**
     * 取第一个对象，用于参数中只存在一个对象时使用
     */
    fun getDefaultObj(): Any? {
        // A null or empty list gives null.
        listAny?.takeIf {
            it.isNotEmpty()
        }?.let {
            return it[0]
        }

        return null
    }

    override fun toString(): String {
        return "EventMessage(type=$type, listAny=$listAny)"
    }

}
