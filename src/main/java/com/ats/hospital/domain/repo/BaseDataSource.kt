/*
 * Converts Retrofit calls into Resource values for subclasses that talk to the API. Both helpers
 * run the given suspend call and return a success Resource when the body is non-null. They turn
 * HTTP errors and thrown exceptions into error Resources that carry a message string. safeApiCall
 * also checks connectivity first and reads JSON error bodies as BaseResponse, while safeApiCall1
 * has no connectivity check and parses every error body as GeneralResponse.
 */
package com.ats.hospital.domain.repo

import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.domain.model.BaseResponse
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.NetworkUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import retrofit2.Response
import java.util.concurrent.CancellationException

abstract class BaseDataSource {

    /**
     * Wraps a Retrofit call in a Resource. When offline it returns a network error without calling
     * the API, and any exception from the call or from parsing, other than a cancellation, becomes
     * an error Resource instead of being thrown.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        if (!NetworkUtils.isNetworkAvailable() ) {
            return Resource.networkError()
        }

        try {
            val response = apiCall()
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    return Resource.success(body)
                }
                // A successful reply with a null body, such as an empty 204, yields Resource.none
                // rather than success or error.
                return Resource.none()
            }

            // Error bodies with a JSON content type are parsed as BaseResponse, and the server's
            // own message becomes the error text.
            if (APIUtils.isJsonContentType(response.errorBody()!!)) {
                val error =
                    Gson().fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                return Resource.error(
                    null, error?.message!!
                )
            }

            // Other errors join the HTTP status message and code, for example "Not Found : 404",
            // placed after the localized service_issue text and a newline.
            val error = response.raw().message + " : " + response.raw().code
            return Resource.error(
                null,
                App.appContext.getString(R.string.service_issue) + "\n" + if (error == null) {
                    App.appContext.getString(R.string.something_went_wrong)
                } else {
                    error
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; without it the Exception catch below
            // would swallow cancellation and return an error.
            throw e
        } catch (e: Exception) {
            return Resource.error(
                null,
                "Something went wrong, " + e
            )
        }
    }

    suspend fun <T> safeApiCall1(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    return Resource.success(body)
                }
                // Unlike safeApiCall, a successful reply with no body counts as an error here.
                return Resource.error(
                    null,
                    "Something went wrong, try again jaa"
                )
            }
            val error: GeneralResponse =
                Gson().fromJson(response.errorBody()!!.charStream(), GeneralResponse::class.java)
            return Resource.error(
                null, error.message
            )
        } catch (e: Exception) {
            return Resource.error(
                null,
                "Something went wrong, " + e
            )
        }
    }
}
