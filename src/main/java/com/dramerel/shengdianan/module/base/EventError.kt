/*
 * Error payload that sendError places as the single item of an event's list.
 */
package com.dramerel.shengdianan.module.base

data class EventError(
    val errCode: Int,
    val errMsg: String,
    var errorObj: Any? = null,
)
