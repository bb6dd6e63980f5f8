package com.ats.hospital.presenter.viewmodels

import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.google.gson.reflect.TypeToken

/**
 * The list type the clinics call's GeneralResponse.result is parsed into.
 */
class ClinicsTypeToken : TypeToken<ArrayList<ClinicItem>>()
