package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One service category the patient may use: CATEGORYCODE is a ServiceCategories value, STATUS 1
 * means active. Stored as JSON by DataHelper and passed in a Bundle, hence Serializable.
 */
data class ActiveServicesItem(
    @SerializedName("CATEGORY_CODE") val CATEGORYCODE: Int = 0,
    @SerializedName("STATUS") val STATUS: Int = 0
) : Serializable
