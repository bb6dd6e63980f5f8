package com.ats.hospital.di

import com.ats.hospital.App
import com.ats.hospital.getSelectedLocale
import com.ats.hospital.utils.DataHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored token of the current user type and the selected language to every request.
 * DataHelper.getToken picks the key by the stored user type (doctor, patient, otherwise guest), so
 * the header follows whoever logged in last. The code names no header, so the token goes out as
 * "Authorization: Bearer <token>" and the language as "Accept-Language: <code>" (en, ar).
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept-Language", App.appContext.getSelectedLocale().language)
        // Read per request, as logins and logouts change the token while the client lives on. No
        // header is sent while no token is stored.
        val token = DataHelper.getToken()
        if (token.isNotEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
