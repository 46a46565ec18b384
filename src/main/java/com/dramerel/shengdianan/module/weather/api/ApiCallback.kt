/*
 * Receives the outcome of an ApiCall. Every error hook falls back to error(), which does nothing
 * unless a caller overrides it. onComplete is the only member an implementer must write.
 */
package com.dramerel.shengdianan.module.weather.api

import retrofit2.Response

interface ApiCallback<T> {

    fun onComplete()
    fun success(response: Response<T>?) {

    }
    fun networkError(e: Exception?) {
        error(t = e)
    }

    fun unauthenticated(response: Response<*>?) {
        error(response)
    }

    fun clientError(response: Response<*>?) {
        error(response)
    }

    fun serverError(response: Response<*>?) {
        error(response)
    }

    fun unexpectedError(t: Throwable?) {
        error(t = t)
    }

    /**
     * Network and unexpected errors pass only a throwable. HTTP errors pass only a response.
     */
    fun error(response: Response<*>? = null, t: Throwable? = null) {

    }

}
