/*
 * A pass-through that hands the request to the repository and returns the Retrofit response
 * unchanged.
 */
package com.ats.hospital.domain.usecase.notifications

import com.ats.hospital.domain.model.notifications.NotificationRequest
import com.ats.hospital.domain.model.notifications.NotificationResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the patient's notifications, a page at a time.
 */
class NotificationListUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Returns a single page as an ArrayList, which may be empty. Earlier pages are not kept here,
     * so the caller appends them.
     */
    suspend operator fun invoke(request: NotificationRequest): Response<ArrayList<NotificationResponse>> =
        repo.getNotificationsList(request)
}
