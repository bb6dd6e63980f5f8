package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One complaint of the patient. entryDate is "yyyy-MM-dd HH:mm:ss"; replayToPatient is "" until
 * the hospital answers. isItem has no SerializedName and tells a real row from the loading row.
 */
data class ComplaintItem(
    @SerializedName("complaintNo") val complaintNo: Int? = null,
    @SerializedName("complaint") val complaint: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("statusDesc") val statusDesc: String? = null,
    @SerializedName("companyId") val companyId: Int? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("entryDate") val entryDate: String? = null,
    @SerializedName("replayToPatient") val replayToPatient: String = "",
    var isItem: Boolean = true
) : Serializable {
    /**
     * A placeholder row; only isItem carries meaning.
     */
    constructor(isItem: Boolean) : this(null, null, null, null, null, null, null, "", isItem)

    /**
     * The list screen writes the row flag under this name, the adapter reads it as isItem.
     */
    var item: Boolean
        get() = isItem
        @JvmName("setItemFlag")
        set(value) {
            isItem = value
        }
}
