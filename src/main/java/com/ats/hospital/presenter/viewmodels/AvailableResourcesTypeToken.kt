package com.ats.hospital.presenter.viewmodels

import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.google.gson.reflect.TypeToken

/**
 * The list type the available-resources call's GeneralResponse.result is parsed into.
 */
class AvailableResourcesTypeToken : TypeToken<ArrayList<AppointmentResourceItem>>()
