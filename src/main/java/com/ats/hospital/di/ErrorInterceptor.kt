/*
 * Turns transport exceptions into synthetic responses and passes successful responses on with
 * their body text rebuilt.
 */
package com.ats.hospital.di

import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An error interceptor to handle API errors
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val response = chain.proceed(request)
            // string() consumes the body stream, so a new body holding the same text and content
            // type is attached below.
            val body = response.body!!.string()
            return response.newBuilder()
                .body(body.toResponseBody(response.body?.contentType()))
                .build()
        } catch (e: java.lang.Exception) {
            // Timeouts map to 408 and failed connections to 409. Any other exception, including
            // one thrown while reading the body, gives code 0 and an empty message.
            val (errorMsg, errorCode) = when (e) {
                is SocketTimeoutException -> {
                    Pair("Socket timeout error", 408)
                }
                is ConnectException -> {
                    Pair("ConnectException", 409)
                }
                else -> {
                    Pair("", 0)
                }
            }
            // The body is the exception's toString() wrapped in braces, with no media type.
            return Response.Builder().request(request).protocol(Protocol.HTTP_2)
                .code(errorCode)
                .message(errorMsg)
                .body(("{" + e.toString() + "}").toResponseBody(null)).build()
        }
    }
}
