package com.ats.hospital.utils

import okhttp3.ResponseBody

object APIUtils {

    /**
     * Looks only at the declared content type ("application/json", "application/problem+json"...),
     * so the body is not consumed and can still be read afterwards.
     */
    fun isJsonContentType(body: ResponseBody): Boolean {
        return body.contentType()?.subtype?.contains("json", ignoreCase = true) == true
    }

}
