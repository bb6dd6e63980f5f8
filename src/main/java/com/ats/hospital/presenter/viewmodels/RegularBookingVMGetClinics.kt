/*
 * Loads the clinics that offer a service mode for a company and emits them into a LiveData builder
 * scope. The request carries no user identity, only company, language and mode. Observers see
 * loading, then the parsed clinic list or an error state, with the same failure handling as the
 * other booking helpers.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetClinicsRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import com.ats.hospital.R

internal suspend fun LiveDataScope<Resource<Any>>.emitClinics(
    serviceMode: Int,
    companyId: Int,
    viewModel: RegularBookingVM
) {
    emit(Resource.loading(null))

    //Make call to Clinics Use Case
    val request = GetClinicsRequest(
        companyId = companyId,
        languageId = LanguageUtils.getLanguageId(),
        serviceMode = serviceMode.toString()
    )
    val response = viewModel.getClinicsUseCase(request)

    if (response.isSuccessful) {
        // The clinics type token turns the result field into a list, which is emitted untyped as
        // ArrayList to match the Resource<Any> scope.
        val clinicsList =
            Gson().fromJson(response.body()?.result, ClinicsTypeToken().type) as ArrayList<*>
        emit(Resource.success(clinicsList))
    } else {
        // A JSON error body becomes a failure with its own message; any other error becomes the
        // service-issue text plus the raw HTTP status message and code.
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val errorResponse = Gson().fromJson(response.errorBody()?.string(), GeneralResponse::class.java)
            emit(Resource.failure(errorResponse, errorResponse.message))
        } else {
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
