/*
 * Builds an appointment-messages request for the current user, calls the view model's use case and
 * emits the outcome into a LiveData builder scope. Observers first get a loading state, then one
 * of three results: success with the response body, failure with the parsed JSON error body, or
 * error with a readable service-issue text.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetAppointmentMessagesRequest
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import com.ats.hospital.R

internal suspend fun LiveDataScope<Resource<GeneralResponse>>.emitAppointmentMessage(
    resourceId: Int,
    companyId: Int,
    viewModel: RegularBookingVM
) {
    // Patients are identified by the selected account's patientId and every other user type by the
    // guest tempNo, so the request fills one of the two fields and leaves the other null.
    val isPatient = DataHelper.getCurrentUserType() == UserTypes.PATIENT
    emit(Resource.loading(null))

    //Make call to Appointment Messages Use Case
    val request = GetAppointmentMessagesRequest(
        langId = LanguageUtils.getLanguageId(),
        resourcId = resourceId,
        tempNo = if (isPatient) null else DataHelper.getGuestUserInfo().tempNo ,
        patientId = if (isPatient) DataHelper.getSelectedPatientAccount()?.patientId!! else null,
        companyId = companyId
    )

    // The suspending call happens after the loading emit, so observers can show progress while it
    // waits.
    val response = viewModel.getAppointmentMessageUseCase(request)

    if (response.isSuccessful) {
        emit(Resource.success(response.body()))
    } else {
        // Only a JSON error body is parsed as GeneralResponse, and its message travels with it as
        // the failure text.
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val errorResponse = Gson().fromJson(response.errorBody()?.string(), GeneralResponse::class.java)
            emit(Resource.failure(errorResponse, errorResponse.message))
        } else {
            // A non-JSON error produces the service-issue text plus the raw status, e.g. "Not
            // Found : 404".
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
