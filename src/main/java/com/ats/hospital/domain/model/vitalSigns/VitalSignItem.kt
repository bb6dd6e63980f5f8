package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One reading. signDate is "yyyy-MM-dd HH:mm:ss"; signValue2 is the second number of a blood
 * pressure. sequenceNo identifies the reading for an update. The list edits date and values in
 * place after an update. animate and isItem have no SerializedName: they are the list's own flags
 * (isItem false only for the loading row).
 */
data class VitalSignItem(
    @SerializedName("sequenceNo") val sequenceNo: Int = 0,
    @SerializedName("signType") val signType: String? = null,
    @SerializedName("signDate") var signDate: String? = null,
    @SerializedName("signValue") var signValue: String? = null,
    @SerializedName("signValue2") var signValue2: String? = null,
    var animate: Boolean = false,
    var isItem: Boolean = true
) : Serializable {
    /**
     * The loading row: every server field empty, only isItem meaningful.
     */
    constructor(isItem: Boolean) : this(sequenceNo = 0, isItem = isItem)
}
