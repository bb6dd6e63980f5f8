/*
 * Gson-mapped, Serializable company lookup entry.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * selected has no SerializedName and starts false; being a constructor property, it changes equals
 * and hashCode when toggled.
 */
data class CompanyItem(
    @SerializedName("groupNo")
    val groupNo: Int,
    @SerializedName("lookupDefaultData")
    val lookupDefaultData: String,
    @SerializedName("lookupName")
    val lookupName: String,
    @SerializedName("lookupID")
    val lookupID: String,
    var selected: Boolean = false
) : Serializable
