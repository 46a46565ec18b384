/*
 * An asynchronous call that can be cancelled or cloned and reports its outcome to an ApiCallback.
 */
package com.dramerel.shengdianan.module.weather.api

interface ApiCall<T> {
    fun enqueue(callback: ApiCallback<T>?)
    fun cancel()
    fun clone(): ApiCall<T>

}
