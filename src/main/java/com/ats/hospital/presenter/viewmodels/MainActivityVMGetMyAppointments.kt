package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.domain.model.bookApointment.MyAppointmentsRequest
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then the page of appointments as an ArrayList<MyAppointmentItem> parsed from the
 * GeneralResponse result (empty when the result is missing). Upcoming appointments are type 1,
 * as for the tele list. Throws before the request when no patient account is selected.
 */
internal suspend fun LiveDataScope<Resource<Any?>>.getMyAppointmentsBlock(
    type: MyAppointmentsType,
    pageNo: Int,
    pageSize: Int,
    vm: MainActivityVM
) {

  emit(Resource.loading(null))
  val response = vm.myAppointmentUseCase.invoke(
      MyAppointmentsRequest(
          DataHelper.getSelectedPatientAccount()?.companyId!!,
          LanguageUtils.getLanguageId(),
          DataHelper.getSelectedPatientAccount()?.patientId!!,
          if (type == MyAppointmentsType.UPCOMING_APPOINTMENT) 1 else 2,
          pageNo,
          pageSize
      )
  )
  if (response.isSuccessful) {
    val listType = TypeToken.getParameterized(ArrayList::class.java, MyAppointmentItem::class.java).type
    val list: ArrayList<MyAppointmentItem> =
        response.body()?.result?.let { Gson().fromJson(it, listType) } ?: ArrayList()
    emit(Resource.success(list))
  } else {
    // A JSON error body is parsed as GeneralResponse and its message shown; any other gives the
    // status line, for example "Not Found : 404".
    if (!APIUtils.isJsonContentType(response.errorBody()!!)) {
      val error = "${response.raw().message} : ${response.raw().code}"
      emit(Resource.error(null, "${vm.context.getString(R.string.service_issue)}\n$error"))
    } else {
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
