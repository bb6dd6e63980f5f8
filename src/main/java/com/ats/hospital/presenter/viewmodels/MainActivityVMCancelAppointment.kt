/*
 * Builds a cancellation request from the given company and appointment number plus the selected
 * account's patient id, sends it through the view model's cancel use case, and emits one outcome
 * after loading.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.bookApointment.CancelAppointmentRequest
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then the backend's GeneralResponse for the cancellation. Throws before the
 * request when no patient account is selected.
 */
internal suspend fun LiveDataScope<Resource<GeneralResponse>>.cancelAppointmentBlock(
    companyId: Int,
    appointmentNo: String,
    vm: MainActivityVM
) {

  emit(Resource.loading(null))
  val response = vm.cancelAppointmentUseCase.invoke(
      CancelAppointmentRequest(
          companyId,
          appointmentNo,
          LanguageUtils.getLanguageId(),
          DataHelper.getSelectedPatientAccount()?.patientId!!
      )
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    // An error body that is not JSON yields an error whose text is service_issue plus the status
    // line, for example "Service Unavailable : 503"; a JSON body is parsed instead.
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
      // If the body parses to null or has no message, the failure falls back to
      // something_went_wrong.
      val failureResponse = Gson().fromJson(response.errorBody()?.string(), GeneralResponse::class.java)
      emit(
          Resource.failure(
              failureResponse,
              failureResponse?.message ?: vm.context.getString(R.string.something_went_wrong)
          )
      )
    }
  }
}
