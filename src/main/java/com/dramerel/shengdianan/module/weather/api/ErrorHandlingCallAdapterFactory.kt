/*
 * Lets Retrofit service methods return ApiCall instead of Call. Retrofit asks this factory about
 * each method's return type. When the type is ApiCall<X>, the factory gives the body type X to
 * Retrofit's converters. It then wraps each Call it builds in an ApiCallAdapter that uses
 * Retrofit's callback executor.
 */
package com.dramerel.shengdianan.module.weather.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next registered factory for other return types.
        if (getRawType(returnType) != ApiCall::class.java)
            return null
        if (returnType !is ParameterizedType)
            throw IllegalStateException("ApiCall must have generic type (e.g., ApiCall<ResponseBody>)")
        // For ApiCall<String>, this gives String. That is the body type the converters must
        // produce.
        val responseType = getParameterUpperBound(0, returnType)
        val executor = retrofit.callbackExecutor()
        // The adapter's type argument is not used at runtime. Retrofit relies on responseType, not
        // on R.
        return ErrorHandlingCallAdapter<Any>(responseType, executor)
    }

    private class ErrorHandlingCallAdapter<R>(
            private val responseType: Type,
            private val callbackExecutor: Executor?) : CallAdapter<R, ApiCall<R>> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): ApiCall<R> {
            return ApiCallAdapter(call, callbackExecutor)
        }

    }
}
