/*
 * Loads the details of one timeline visit for DashboardVM. It emits loading, then maps the
 * TimelineItem's admission number, company id and OPD serial into a VisitDetailsRequest and awaits
 * getVisitDetailsUseCase. It emits success with the body, failure for a JSON error body, or error
 * with the HTTP message and code.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.patientServices.VisitDetailsRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun DashboardVM.loadVisitDetails(
    timelineItem: TimelineItem,
    categoryId: Int,
    patientId: Long,
    scope: LiveDataScope<Resource<Any>>
) {
    scope.emit(Resource.loading(null))
    // A value of "0" in admissionNo or OPDSERIALNO is sent as null. Any other OPDSERIALNO goes
    // through toInt, which throws if it is not a whole number. The request always asks for page 1
    // with a page size of 1000.
    val request = VisitDetailsRequest(
        admissionNo = if (timelineItem.admissionNo == "0") null else timelineItem.admissionNo,
        categoryId = categoryId,
        companyId = timelineItem.COMPANYID.toString(),
        currPageNo = 1,
        langId = LanguageUtils.getLanguageId().toString(),
        opdSerialNo = if (timelineItem.OPDSERIALNO == "0") null else timelineItem.OPDSERIALNO.toInt(),
        pageSizeNo = 1000,
        patientId = patientId
    )
    val response = getVisitDetailsUseCase.invoke(request)
    if (response.isSuccessful) {
        scope.emit(Resource.success(response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            scope.emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
        } else {
            scope.emit(
                Resource.error(
                    null,
                    context.getString(R.string.service_issue) + "\n" + (response.raw()
                        .message + " : " + response.raw()
                        .code) ?: context.getString(R.string.something_went_wrong)
                )
            )
        }
    }
}
