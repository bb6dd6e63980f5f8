package com.ats.hospital.presenter.viewmodels

import android.content.Context
import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.BaseResponse
import com.ats.hospital.utils.APIUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mindorks.retrofit.coroutines.utils.Resource
import retrofit2.Response
import java.io.IOException

/**
 * The calls of GeneralVM, DoctorUserVM, OTPVM, DashboardVM, ReportsVM and EvaluateVM emit through
 * this: loading first, then one result. A successful response gives its body as success. A JSON
 * error body goes to [onFailure] as text (by default its "message" becomes the failure message); a
 * failure without a message gets the generic something_went_wrong text, so screens can show it as
 * is. Any other error body gives an error with the service_issue text over the HTTP status line,
 * e.g. "Not Found : 404"; a call that could not reach the server gives the service_issue text over
 * the exception's message.
 */
internal suspend fun <T> LiveDataScope<Resource<T>>.emitApiResponse(
    context: Context,
    onFailure: (errorBody: String?) -> Resource<T> = { Resource.failure(null, parseOrNull<BaseResponse>(it)?.message) },
    call: suspend () -> Response<out T>
) {
    emit(Resource.loading(null))
    val response = try {
        call()
    } catch (e: IOException) {
        emit(
            Resource.error(
                null,
                context.getString(R.string.service_issue) + "\n" +
                        (e.message ?: context.getString(R.string.something_went_wrong))
            )
        )
        return
    }
    if (response.isSuccessful) {
        emit(Resource.success(response.body()))
    } else if (response.errorBody() != null && APIUtils.isJsonContentType(response.errorBody()!!)) {
        // The error body can be read only once.
        val failure = onFailure(response.errorBody()?.string())
        emit(
            Resource.failure(
                failure.data,
                if (failure.message.isNullOrEmpty()) context.getString(R.string.something_went_wrong) else failure.message
            )
        )
    } else {
        emit(
            Resource.error(
                null,
                context.getString(R.string.service_issue) + "\n" + response.raw().message + " : " + response.raw().code
            )
        )
    }
}

/**
 * A failure carrying the error body parsed as the call's own response type [B] (null when the body
 * is not that JSON), with [message] of it as the failure message.
 */
internal inline fun <reified B : Any> failureOf(errorBody: String?, message: (B) -> String?): Resource<B> {
    val parsed = parseOrNull<B>(errorBody)
    return Resource.failure(parsed, parsed?.let(message))
}

internal inline fun <reified B : Any> parseOrNull(json: String?): B? =
    try {
        Gson().fromJson(json, B::class.java)
    } catch (e: JsonParseException) {
        null
    }
