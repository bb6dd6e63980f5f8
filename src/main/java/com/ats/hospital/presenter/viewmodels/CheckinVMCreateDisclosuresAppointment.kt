/*
 * Creates a disclosures appointment for the selected patient and reports the outcome to a LiveData
 * builder: loading first, then one success, failure or error Resource. It reuses the response
 * handling of the cancel calls, with the server's pError as the failure message.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<CreateDisclosureAptResponse>>.createDisclosuresAppointment(
    companyNo: Int,
    mode: Int,
    appointmentId: Int,
    vm: CheckinVM
) {
    emit(Resource.loading(null))
    // Argument order differs from the cancel requests: the language id comes first, and a fixed 1
    // sits between patientId and mode; patientId!! throws when no patient is selected.
    val request = CreateDisclosureAptRequest(
        LanguageUtils.getLanguageId(),
        companyNo,
        DataHelper.getSelectedPatientAccount()?.patientId!!,
        1,
        mode,
        "android",
        appointmentId
    )
    val response = vm.createDisclosuresApptUseCase.invoke(request)
    if (response.isSuccessful) {
        emit(Resource.success(data = response.body()))
    } else {
        // A JSON error body is parsed into the response type, so the failure still carries the
        // server's fields along with its pError text.
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val data = gson.fromJson(
                response.errorBody()?.string(),
                CreateDisclosureAptResponse::class.java
            )
            emit(Resource.failure(data, data.pError.toString()))
        } else {
            emit(
                Resource.error(
                    null, vm.context.getString(R.string.service_issue) + "\n" + (response.raw().message + " : " + response.raw().code
                        ?: vm.context.getString(R.string.something_went_wrong))
                )
            )
        }
    }
}
