package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.patientProfiles.PatientRelativesRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then the relatives of patientId as the response's ArrayList<PatientRelativeItem>.
 * Unlike the login flow's block for PatientUserVM, nothing is stored in DataHelper here: the
 * profile only lists them.
 */
internal suspend fun LiveDataScope<Resource<Any?>>.getPatientRelativesBlock(patientId: Long, vm: MainActivityVM) {

  emit(Resource.loading(null))
  val response = vm.patientRelativesUseCase.invoke(
      PatientRelativesRequest(
          languageId = LanguageUtils.getLanguageId(),
          patientId = patientId,
          pPatientId = -1
      )
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
      // The raw JSON error text is the failure message. `string()` consumes the body.
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
