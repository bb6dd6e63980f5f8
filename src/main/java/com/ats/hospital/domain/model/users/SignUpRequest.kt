/*
 * Sign-up payload; with no SerializedName, Gson by default uses each property name as its JSON
 * key.
 */
package com.ats.hospital.domain.model.users

data class SignUpRequest constructor(
    val companyId: Int,
    val documentNo: String,
    val email: String,
    val fullName: String,
    val imageName: String,
    val langId: Int,
    val mobileNo: String
)
