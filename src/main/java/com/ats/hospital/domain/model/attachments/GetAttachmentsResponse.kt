/*
 * Unlike the tele replies, errors come under "message"; result is null when the key is absent.
 */
package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName

data class GetAttachmentsResponse(
    @SerializedName("result") val result: ArrayList<Attachment>? = null,
    @SerializedName("message") val message: String? = null
)
