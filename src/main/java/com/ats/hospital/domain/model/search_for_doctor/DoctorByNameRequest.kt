package com.ats.hospital.domain.model.search_for_doctor

import com.google.gson.annotations.SerializedName

// Data class to represent the request body for searching doctors by name
data class DoctorByNameRequest(
    @SerializedName("companyId") val companyId: Int,  // Company ID for identifying the company
    @SerializedName("langId") val langId: Int,  // Language ID for the request
    @SerializedName("serviceMode") val serviceMode: String,  // Service mode of the search
    @SerializedName("currentPageNo") val currentPageNo: Int,  // Current page number in pagination
    @SerializedName("pageSize") val pageSize: Int,  // The number of results per page
    @SerializedName("doctorName") val doctorName: String  // The name of the doctor to search for
)
