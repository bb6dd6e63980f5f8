/*
 * Holds a guest's identity and contact fields; Serializable allows Java serialization, and only
 * tempCode and tempNo can change after construction.
 */
package com.ats.hospital.presenter.models

import java.io.Serializable

data class GuestUser(
    val birthDate: String,
    val companyId: Int,
    val docNo: String,
    val familyName: String,
    val fatherName: String,
    val firstName: String,
    val gender: Int,
    val langId: Int,
    val midName: String,
    val telNo: String,
    val sequenceNo :String,
    var tempCode: String,
    var tempNo: Int,

): Serializable
