/*
 * Holds one doctor entry from a search by doctor name, with Gson filling each field from the JSON
 * key named in its SerializedName annotation. Serializable lets a whole entry be passed as one
 * object. The unannotated isItem flag defaults to false, and a secondary constructor builds an
 * entry from that flag alone.
 */
package com.ats.hospital.domain.model.search_for_doctor

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a mutable var, so an entry can be changed after Gson or a constructor creates it.
 */
data class DoctorsSearchByNameDataList(

    @SerializedName("rowNo")
    var rowNo: Int,

    @SerializedName("pageNo")
    var pageNo: Int,

    @SerializedName("companyId")
    var companyId: Int,

    @SerializedName("companyName")
    var companyName: String,

    @SerializedName("clinicNo")
    var clinicNo:Int,

    @SerializedName("clinicName")
    var clinicName: String,

    @SerializedName("doctorCode")
    var doctorCode: String,

    @SerializedName("doctorNo")
    var doctorNo: Int,

    @SerializedName("doctorName")
    var doctorName: String,

    @SerializedName("resourceId")
    var resourceId: Int,

    @SerializedName("specialityName")
    var specialityName: String,

    @SerializedName("doctorProfile")
    var doctorProfile: String,

    @SerializedName("certificateName")
    var certificateName: String,

    @SerializedName("doctorExperience")
    var doctorExperience: String,

    @SerializedName("jobName")
    var jobName: String,

    @SerializedName("doctorGender")
    var doctorGender: String,

    @SerializedName("doctorNationality")
    var doctorNationality: String,

    @SerializedName("doctorImage")
    var doctorImage: String,

    @SerializedName("slotDate")
    var slotDate: String,

    var isItem: Boolean = false ) : Serializable {
    /**
     * Sets every Int to 0 and every String to empty, and takes only isItem from the caller.
     */
    constructor(isItem: Boolean) : this(0, 0,0,"", 0, "","",0,
        "",0,"","","","", "","",
        "","","",isItem) {
    }
}
