/*
 * Wraps a Retrofit Call so that each result is sorted by outcome and passed to the matching
 * ApiCallback hook. Retrofit calls back on its own thread, and deliver moves each outcome onto the
 * callback executor. After each outcome, onComplete runs. Exceptions thrown by the callback are
 * caught and dropped, so one failing hook cannot stop onComplete.
 */
package com.dramerel.shengdianan.module.weather.api

import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallAdapter<T>(private val call: Call<T>, private val callbackExecutor: Executor?) : ApiCall<T> {

    override fun enqueue(callback: ApiCallback<T>?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) = deliver {
                try {
                    val code = response.code()
                    // A 2xx status counts as success even when the body failed to parse.
                    if (code in 200..299)
                        callback?.success(response)
                    else if (code == 401)
                        callback?.unauthenticated(response)
                    else if (code in 400..499)
                        callback?.clientError(response)
                    else if (code in 500..599)
                        callback?.serverError(response)
                    else
                        callback?.unexpectedError(RuntimeException("Unexpected response $response"))
                } catch (e: Exception) {
                }
                // This is in a separate try block, so onComplete runs even when the outcome hook
                // above throws.
                try {
                    callback?.onComplete()
                } catch (e: Exception) {

                }


            }

            override fun onFailure(call: Call<T>, t: Throwable) = deliver {
                try {
                    // Errors that are not Exceptions, such as an OutOfMemoryError, go to
                    // unexpectedError, because networkError only accepts an Exception.
                    if (t is Exception)
                        callback?.networkError(t)
                    else
                        callback?.unexpectedError(t)
                } catch (e: Exception) {
                }

                try {
                    callback?.onComplete()
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Runs the outcome on the callback executor (on Android, the main thread), or at once on the
     * network thread when Retrofit has none.
     */
    private fun deliver(outcome: () -> Unit) = callbackExecutor?.execute(outcome) ?: outcome()

    /**
     * Cancelling usually makes Retrofit report onFailure, so the callback still receives
     * onComplete.
     */
    override fun cancel() {
        call.cancel()
    }

    /**
     * Makes a fresh call with the same request and executor. A Retrofit Call can only be enqueued
     * once, so use this to retry.
     */
    override fun clone(): ApiCall<T> {
        return ApiCallAdapter(call.clone(), callbackExecutor)
    }

}
