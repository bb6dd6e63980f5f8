/*
 * Loads the selected patient's tele-appointments of one type and streams the call's progress into
 * a LiveData scope. It emits a loading state first. It then emits one of three results: success
 * with the returned list, an error built from the HTTP status for non-JSON error bodies, or a
 * failure carrying the server's parsed error message.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.TeleAppointmentRequest
import com.ats.hospital.domain.model.appointment.TeleAppointmentResponse
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.TeleAppointmentsType
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

@Suppress("IMPLICIT_CAST_TO_ANY")
internal suspend fun LiveDataScope<Resource<Any?>>.getTeleAppointmentsBlock(type: TeleAppointmentsType, vm: MainActivityVM) {

  emit(Resource.loading(null))
  // Both ids come from the currently selected patient account, and the !! throws
  // NullPointerException before any request is sent if none is selected; the type travels as its
  // value converted to text.
  val response = vm.getTeleMeetingsUseCase.invoke(
      TeleAppointmentRequest(
          (DataHelper.getSelectedPatientAccount()?.companyId)!!,
          LanguageUtils.getLanguageId(),
          DataHelper.getSelectedPatientAccount()?.patientId!!,
          type.value.toString(),
          CheckinModes.BOOK_TELE_APPOINTMENTS.value
      )
  )
  if (response.isSuccessful) {
    // Only the list inside the body is emitted, or null when the body itself is null.
    emit(Resource.success(response.body()?.list))
  } else {
    // A non-JSON error body has no structured message to read, so the user text joins the
    // service-issue string with the HTTP reason and code.
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      // A 404 response with reason Not Found yields "Not Found : 404".
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(
          Resource.error(
              null,
              "${vm.context.getString(R.string.service_issue)}\n${error ?: vm.context.getString(
                  R.string.something_went_wrong
              )}"
          )
      )
    } else {
      // JSON error bodies are parsed into a TeleAppointmentResponse, and only its pError text
      // reaches the UI alongside the raw body.
      val failureResponse = Gson().fromJson(response.errorBody()?.string(), TeleAppointmentResponse::class.java)
      emit(Resource.failure(response.errorBody(), failureResponse.pError))
    }
  }
}
