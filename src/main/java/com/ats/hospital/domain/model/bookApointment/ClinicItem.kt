package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Same lookup shape as CompanyItem. selected has no SerializedName and only tracks the choice on
 * screen.
 */
data class ClinicItem(
    @SerializedName("lookupID") val lookupID: String = "",
    @SerializedName("lookupName") val lookupName: String = "",
    var selected: Boolean = false
) : Serializable
