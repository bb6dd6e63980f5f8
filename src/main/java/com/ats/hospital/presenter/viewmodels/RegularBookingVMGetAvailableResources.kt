/*
 * Fetches one page of bookable resources for a clinic and service mode and emits the outcome into
 * a LiveData builder scope. A loading state comes first, then success with a list parsed from the
 * response's result field, a failure carrying a parsed JSON error body, or an error whose text
 * holds the HTTP status. The user-type check decides whether the request identifies a patient or a
 * guest. It follows the same loading, call and branch order as the appointment-messages and
 * clinics helpers next to it.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.domain.model.bookApointment.AppointmentResourcesRequest
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import com.ats.hospital.R

internal suspend fun LiveDataScope<Resource<Any>>.emitAvailableResources(
    serviceMode: Int,
    clinicNo: Int,
    pageNo: Int,
    pageSize: Int,
    companyId: Int,
    viewModel: RegularBookingVM
) {
    emit(Resource.loading(null))
    // For patients, patientId may stay null if no account is selected; guests send tempNo instead.
    val isPatient = DataHelper.getCurrentUserType() == UserTypes.PATIENT

    //Make call to Available Resources Use Case
    val request = AppointmentResourcesRequest(
        clinicNo = clinicNo,
        langId = LanguageUtils.getLanguageId(),
        pageNo = pageNo,
        pageSize = pageSize,
        serviceMode = serviceMode.toString(),
        tempNo = if (isPatient) null else DataHelper.getGuestUserInfo().tempNo,
        patientId = if (isPatient) DataHelper.getSelectedPatientAccount()?.patientId else null,
        searchMultiCompanyID = companyId
    )
    val response = viewModel.getAppointmentResourcesUseCase(request)

    if (response.isSuccessful) {
        // The result field is parsed with the resources type token and emitted as an untyped
        // ArrayList to fit the Resource<Any> scope.
        val list =
            Gson().fromJson(response.body()?.result, AvailableResourcesTypeToken().type) as ArrayList<*>
        emit(Resource.success(list))
    } else {
        // A JSON error body is read once as GeneralResponse, and its message becomes the failure
        // text.
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val errorResponse = Gson().fromJson(response.errorBody()?.string(), GeneralResponse::class.java)
            emit(Resource.failure(errorResponse, errorResponse.message))
        } else {
            // Any other error yields the service-issue text, a newline and the raw status message
            // and code.
            emit(
                Resource.error(
                    data = null,
                    message = viewModel.context.getString(R.string.service_issue) +
                            "\n" + (response.raw().message + " : " + response.raw().code
                            ?: viewModel.context.getString(R.string.something_went_wrong))
                )
            )
        }
    }
}
