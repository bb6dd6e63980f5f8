/*
 * Fetches one page of a patient's vaccinations for DashboardVM. It emits loading first, then
 * builds a VaccineRequest with the current language id and the patient id as registrationNo, and
 * awaits getVaccinationsUseCase. It emits success with the body, or a failure or error result when
 * the HTTP call fails.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.patientServices.VaccineRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun DashboardVM.loadVaccineList(
    pageNo: Int,
    pageSize: Int,
    patientId: Long,
    scope: LiveDataScope<Resource<Any>>
) {
    scope.emit(Resource.loading(null))
    val request = VaccineRequest(
        diseaseID = -1,
        pageNo = pageNo,
        languageID = LanguageUtils.getLanguageId(),
        pageSize = pageSize,
        registrationNo = patientId
    )
    val response = getVaccinationsUseCase.invoke(request)
    if (response.isSuccessful) {
        scope.emit(Resource.success(response.body()))
    } else {
        // JSON error bodies go out as failure with the body and its text. Anything else becomes
        // error with the service_issue text plus the HTTP message and code, such as "Not Found :
        // 404".
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            scope.emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
        } else {
            scope.emit(
                Resource.error(
                    null,
                    context.getString(R.string.service_issue) + "\n" + (response.raw()
                        .message + " : " + response.raw()
                        .code) ?: context.getString(R.string.something_went_wrong)
                )
            )
        }
    }
}
