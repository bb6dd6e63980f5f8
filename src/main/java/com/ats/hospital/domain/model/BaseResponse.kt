package com.ats.hospital.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Common part of the server's replies. Gson also fills it when it parses an error body on its own.
 */
open class BaseResponse {
    @SerializedName("message")
    var message: String? = null
}
