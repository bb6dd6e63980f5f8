/*
 * Request body for support request categories, carrying only the language.
 */
package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

data class TypeRequest(
    @SerializedName("langId") val languageId: Int
)
