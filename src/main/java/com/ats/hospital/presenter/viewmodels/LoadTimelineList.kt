/*
 * Fetches one page of a patient's timeline for DashboardVM and reports it through the caller's
 * LiveData scope as loading, then success, failure or error. A TimelineRequest is built from the
 * arguments and the current language id, sent through timelineUseCase, and the HTTP response
 * decides which result is emitted.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.patientServices.TimelineRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun DashboardVM.loadTimelineList(
    categoryId: Int?,
    pageNo: Int,
    month: String,
    pageSize: Int,
    patientId: Long,
    year: String,
    scope: LiveDataScope<Resource<Any>>
) {
    // Emitted before the request so observers can show progress while the suspend call waits.
    scope.emit(Resource.loading(null))

    // A categoryId of 0 is sent as null, so 0 becomes null while 5 stays 5 and null stays null.
    val request = TimelineRequest(
        categoryId = if (categoryId == 0) null else categoryId,
        companyId = "-1",
        currPageNo = pageNo,
        keyword = "null",
        langId = LanguageUtils.getLanguageId(),
        month = month,
        pageSizeNo = pageSize,
        patientId = patientId,
        soting = "null",
        year = year
    )

    val response = timelineUseCase.invoke(request)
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
