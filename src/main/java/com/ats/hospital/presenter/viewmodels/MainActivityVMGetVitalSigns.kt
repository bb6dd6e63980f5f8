/*
 * Fetches vital signs for a given company and patient in the current language. It emits loading,
 * then success with the whole response body. Otherwise it emits an error or failure state, split
 * on whether the error body is JSON.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.patientProfiles.VitalSignsRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

@Suppress("IMPLICIT_CAST_TO_ANY")
internal suspend fun LiveDataScope<Resource<Any?>>.getVitalSignsBlock(companyId: Int, patientId: Long, vm: MainActivityVM) {

  emit(Resource.loading(null))
  // The ids arrive as parameters rather than from the selected account, so no account lookup or
  // null check happens here.
  val response = vm.adtVitalSignsUseCase.invoke(
      VitalSignsRequest(
          companyId,
          LanguageUtils.getLanguageId(),
          patientId
      )
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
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
      // The JSON error body is passed on unparsed, as its raw text, together with the body object.
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
