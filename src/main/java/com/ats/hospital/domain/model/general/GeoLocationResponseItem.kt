/*
 * Describes one company location parsed by Gson from upper-case JSON keys, with contact details,
 * an integer main-company flag and map coordinates kept as strings.
 */
package com.ats.hospital.domain.model.general

import com.google.gson.annotations.SerializedName

data class GeoLocationResponseItem(
    @SerializedName("ADDRESS")
    val aDDRESS: String,
    @SerializedName("CITY_NAME")
    val cITYNAME: String,
    @SerializedName("COMPANY_ID")
    val cOMPANYID: Int,
    @SerializedName("COMPANY_NAME")
    val cOMPANYNAME: String,
    @SerializedName("COUNTRY_NAME")
    val cOUNTRYNAME: String,
    @SerializedName("EMAIL")
    val eMAIL: String,
    @SerializedName("FAX_NO")
    val fAXNO: String,
    @SerializedName("IS_MAIN_COMPANY")
    val iSMAINCOMPANY: Int,
    @SerializedName("MAP_X_POSITION")
    val mAPXPOSITION: String = "0.0",
    @SerializedName("MAP_Y_POSITION")
    val mAPYPOSITION: String = "0.0",
    @SerializedName("PHONE_NO")
    val pHONENO: String,
)
