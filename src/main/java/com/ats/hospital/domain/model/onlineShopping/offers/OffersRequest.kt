/*
 * Body of company and language only; languageId is written under the key "langId".
 */
package com.ats.hospital.domain.model.onlineShopping.offers

import com.google.gson.annotations.SerializedName

data class OffersRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
