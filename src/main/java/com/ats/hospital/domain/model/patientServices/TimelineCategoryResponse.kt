package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimelineCategoryResponse(
    @SerializedName("result") val result: ArrayList<TimelineCategoryItem>? = null
) {
    /**
     * A timeline filter category; the list goes into a Bundle under KEY_TIMELINE_CATEGORIES.
     */
    data class TimelineCategoryItem(
        @SerializedName("categoryCode") val categoryCode: Int = 0,
        @SerializedName("categoryName") val categoryName: String? = null
    ) : Serializable
}
