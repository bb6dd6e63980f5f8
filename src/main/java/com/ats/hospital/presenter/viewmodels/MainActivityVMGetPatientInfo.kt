package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.patientProfiles.PatientInfoRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then the response's ArrayList<PatientInfoResponse> (the profile reads its first
 * entry). The company is the selected account's; throws before the request when none is selected.
 */
internal suspend fun LiveDataScope<Resource<Any?>>.getPatientInfoBlock(patientId: String, vm: MainActivityVM) {

  emit(Resource.loading(null))
  val response = vm.patientInfoUseCase.invoke(
      PatientInfoRequest(
          DataHelper.getSelectedPatientAccount()?.companyId!!,
          LanguageUtils.getLanguageId(),
          patientId
      )
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
