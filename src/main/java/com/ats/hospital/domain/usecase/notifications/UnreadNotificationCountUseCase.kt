/*
 * Forwards the request to the repository and returns its Retrofit response without checking it.
 */
package com.ats.hospital.domain.usecase.notifications

import com.ats.hospital.domain.model.notifications.UnreadNotiCountRequest
import com.ats.hospital.domain.model.notifications.UnreadNotiCountResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Counts the patient's unread notifications.
 */
class UnreadNotificationCountUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The count is inside UnreadNotiCountResponse. On an error status body() is null, so check
     * isSuccessful before reading a badge number.
     */
    suspend operator fun invoke(request: UnreadNotiCountRequest): Response<UnreadNotiCountResponse> =
        repo.getUnreadNotificationsCount(request)
}
