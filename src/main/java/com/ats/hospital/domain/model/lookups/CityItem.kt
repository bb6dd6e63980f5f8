package com.ats.hospital.domain.model.lookups

import com.google.gson.annotations.SerializedName

/**
 * Keys are snake_case like the other Patient_Profiles replies.
 */
data class CityItem(
    @SerializedName("city_no") val cityNo: Int? = null,
    @SerializedName("city_name") val cityName: String? = null
)
