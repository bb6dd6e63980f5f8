package com.ats.hospital.domain.model.onlineShopping.offers

import com.google.gson.annotations.SerializedName

/**
 * No screen reads this reply yet; it carries the offer list only.
 */
data class OffersResponse(
    @SerializedName("result") val result: ArrayList<OfferItem>? = null
) {
    data class OfferItem(
        @SerializedName("offerId") val offerId: Int? = null,
        @SerializedName("offerName") val offerName: String? = null
    )
}
