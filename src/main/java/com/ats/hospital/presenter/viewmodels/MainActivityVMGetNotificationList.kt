/*
 * Pages through the selected account's notifications using the view model's notification use case,
 * emitting loading and then one outcome to the caller's LiveData.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.notifications.NotificationRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then one page of the selected account's notifications as the response's
 * ArrayList<NotificationResponse>. Throws before the request when no patient account is selected.
 */
internal suspend fun LiveDataScope<Resource<Any?>>.getNotificationListBlock(pageSize: Int, pageNo: Int, vm: MainActivityVM) {

  emit(Resource.loading(null))
  // The block takes pageSize before pageNo, but NotificationRequest receives them by position as
  // pageNo then pageSize, so swapping either order would request the wrong page.
  val response = vm.notificationListUseCase.invoke(
      NotificationRequest(
          DataHelper.getSelectedPatientAccount()?.companyId!!,
          LanguageUtils.getLanguageId(),
          DataHelper.getSelectedPatientAccount()?.patientId!!,
          pageNo,
          pageSize
      )
  )
  if (response.isSuccessful) {
    emit(Resource.success(response.body()))
  } else {
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
      // A JSON error is passed on unparsed, and the raw error text becomes the message.
      emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
    }
  }
}
