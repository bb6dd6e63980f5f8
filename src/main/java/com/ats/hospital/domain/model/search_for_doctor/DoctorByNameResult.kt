package com.ats.hospital.domain.model.search_for_doctor

import com.google.gson.annotations.SerializedName

// Data class to represent the result containing a list of doctors based on the search by name request
data class DoctorByNameResult(
    @SerializedName("doctorsSearchByNameDataList")
    var doctorsSearchByNameDataList: ArrayList<DoctorsSearchByNameDataList>  // List of doctors matching the search criteria
)
