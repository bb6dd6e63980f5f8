/*
 * Pairs a name with a service category and a mutable selection flag.
 */
package com.ats.hospital.presenter.models

data class MedicalType(
    val name : String,
    val serviceCategory: ServiceCategories,
    var selected: Boolean = false
)
