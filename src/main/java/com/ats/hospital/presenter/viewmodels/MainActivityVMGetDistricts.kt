/*
 * Fetches one city's districts through the view model's district use case and reports the outcome
 * to the calling LiveData, emitting loading first.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.lookups.DistrictRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then the districts of cityNo as the response's ArrayList<DistrictItem>. Like the
 * nationality and city lookups, it always asks company 1.
 */
internal suspend fun LiveDataScope<Resource<Any?>>.getDistrictsBlock(cityNo: Int, vm: MainActivityVM) {

  emit(Resource.loading(null))
  val response = vm.districtUseCase.invoke(
      DistrictRequest(cityNo = cityNo, companyId = 1, languageId = LanguageUtils.getLanguageId())
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
      // Unlike the cancel block, a JSON error is not parsed here: the failure's message is the raw
      // error text, and its data is the ResponseBody whose content this string() call has already
      // read.
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
