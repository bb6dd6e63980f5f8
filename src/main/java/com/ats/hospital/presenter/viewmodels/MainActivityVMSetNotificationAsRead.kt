/*
 * Marks one notification, identified by its serial number, as read for the selected patient
 * account. It emits loading, then success holding the response body. Otherwise it emits an error
 * carrying the HTTP reason and code for non-JSON error bodies, or a failure holding the raw JSON
 * error text.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.notifications.ReadNotificationRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<Any?>>.setNotificationAsReadBlock(serialNo: Int, vm: MainActivityVM) {

  emit(Resource.loading(null))
  // Throws NullPointerException if no patient account is selected, since both ids are forced with
  // !!.
  val response = vm.notificationAsReadUseCase.invoke(
      ReadNotificationRequest(
          (DataHelper.getSelectedPatientAccount()?.companyId)!!,
          serialNo,
          DataHelper.getSelectedPatientAccount()?.patientId!!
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
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
