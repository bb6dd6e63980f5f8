package com.ats.hospital.domain.model.search_for_doctor

import com.ats.hospital.domain.model.BaseResponse
import com.google.gson.annotations.SerializedName

// Data class to represent the response containing a list of doctors based on the search by name request
data class DoctorByNameResponse(
    @SerializedName("result")
    val result: DoctorByNameResult  // Result containing doctor search by name data list
) : BaseResponse()  // Inherits from BaseResponse
