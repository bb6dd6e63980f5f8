/*
 * One district lookup row; snake_case keys like CityItem, and both fields are nullable.
 */
package com.ats.hospital.domain.model.lookups

import com.google.gson.annotations.SerializedName

data class DistrictItem(
    @SerializedName("district_no") val districtNo: Int? = null,
    @SerializedName("district_name") val districtName: String? = null
)
