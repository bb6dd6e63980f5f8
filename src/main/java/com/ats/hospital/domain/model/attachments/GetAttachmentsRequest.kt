/*
 * Company, language and patient; Gson writes languageId as "langId" and the other two unchanged.
 */
package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName

data class GetAttachmentsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Int
)
