/*
 * Checks how ApiCallAdapter sorts each outcome of a Retrofit call into ApiCallback methods.
 * AnsweredCall answers synchronously from inside enqueue, so each result is already recorded when
 * enqueue returns. routed records which specific callbacks fire. The executor test checks that
 * nothing runs until the executor runs it. The last test shows that a callback overriding only
 * error still receives every failure.
 */
package com.dramerel.shengdianan

import com.dramerel.shengdianan.module.weather.api.ApiCallAdapter
import com.dramerel.shengdianan.module.weather.api.ApiCallback
import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallAdapterTest {

    /** A call that answers at once with response, or fails with failure. */
    private class AnsweredCall(val response: Response<String>?, val failure: Throwable? = null) : Call<String> {
        override fun enqueue(callback: Callback<String>) {
            if (response != null) callback.onResponse(this, response) else callback.onFailure(this, failure!!)
        }
        override fun execute(): Response<String> = response!!
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        /**
         * Returning itself is enough here, since each instance is enqueued once.
         */
        override fun clone(): Call<String> = this
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    private fun routed(call: Call<String>): List<String> {
        val seen = mutableListOf<String>()
        // A null executor makes the callbacks run on the calling thread, so seen is complete on
        // return.
        ApiCallAdapter(call, null).enqueue(object : ApiCallback<String> {
            override fun onComplete() { seen.add("complete") }
            override fun success(response: Response<String>?) { seen.add("success") }
            override fun unauthenticated(response: Response<*>?) { seen.add("unauthenticated") }
            override fun clientError(response: Response<*>?) { seen.add("clientError") }
            override fun serverError(response: Response<*>?) { seen.add("serverError") }
            override fun networkError(e: Exception?) { seen.add("networkError") }
            override fun unexpectedError(t: Throwable?) { seen.add("unexpectedError") }
        })
        return seen
    }

    /**
     * Builds a non-successful response with the given status code and a small text body.
     */
    private fun error(code: Int): Response<String> = Response.error(
        ResponseBody.create(MediaType.get("text/plain"), "x"),
        okhttp3.Response.Builder().code(code).message("m").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://127.0.0.1/").build()).build())

    /**
     * Status 401 goes to unauthenticated, other 400 to 499 codes to clientError, and 500 to
     * serverError. Codes outside those bands, such as 302 and 600, go to unexpectedError. In every
     * case onComplete comes last.
     */
    @Test
    fun statusCodesReachTheirCallbackThenComplete() {
        assertEquals(listOf("success", "complete"), routed(AnsweredCall(Response.success("ok"))))
        assertEquals(listOf("unauthenticated", "complete"), routed(AnsweredCall(error(401))))
        assertEquals(listOf("clientError", "complete"), routed(AnsweredCall(error(400))))
        assertEquals(listOf("clientError", "complete"), routed(AnsweredCall(error(499))))
        assertEquals(listOf("serverError", "complete"), routed(AnsweredCall(error(500))))
        assertEquals(listOf("unexpectedError", "complete"), routed(AnsweredCall(error(302))))
        assertEquals(listOf("unexpectedError", "complete"), routed(AnsweredCall(error(600))))
        // An IOException counts as a network failure.
        assertEquals(listOf("networkError", "complete"), routed(AnsweredCall(null, IOException("down"))))
        // Any other throwable, even an Error such as StackOverflowError, goes to unexpectedError.
        assertEquals(listOf("unexpectedError", "complete"), routed(AnsweredCall(null, StackOverflowError())))
    }

    @Test
    fun outcomesRunOnTheCallbackExecutor() {
        val queued = mutableListOf<Runnable>()
        val seen = mutableListOf<Int>()
        // Overrides only onComplete and error, so the outcome methods fall back to error, as the
        // last test also shows.
        val callback = object : ApiCallback<String> {
            override fun onComplete() { seen.add(0) }
            override fun error(response: Response<*>?, t: Throwable?) { seen.add(response?.code() ?: -1) }
        }
        ApiCallAdapter(AnsweredCall(error(404)), Executor { queued.add(it) }).enqueue(callback)
        ApiCallAdapter(AnsweredCall(null, IOException()), Executor { queued.add(it) }).enqueue(callback)
        // Both calls have answered, but nothing reaches the callback until the executor's queued
        // tasks run.
        assertEquals(emptyList<Int>(), seen)
        queued.forEach { it.run() }
        // The 404 call gives 404 and then 0 for onComplete. The IOException has no response, so it
        // gives -1 and then 0.
        assertEquals(listOf(404, 0, -1, 0), seen)
    }

    @Test
    fun failuresFallBackToError() {
        val errors = mutableListOf<Int>()
        val callback = object : ApiCallback<String> {
            override fun onComplete() {}
            override fun error(response: Response<*>?, t: Throwable?) { errors.add(response?.code() ?: 0) }
        }
        listOf(AnsweredCall(error(401)), AnsweredCall(error(404)), AnsweredCall(error(503)), AnsweredCall(null, IOException()))
            .forEach { ApiCallAdapter(it, null).enqueue(callback) }
        // One error call per failure, in call order. The network failure has no response, so it
        // records 0.
        assertEquals(listOf(401, 404, 503, 0), errors)
    }
}
