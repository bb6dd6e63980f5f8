/*
 * Forwards the read mark to the repository and returns the raw Retrofit response.
 */
package com.ats.hospital.domain.usecase.notifications

import com.ats.hospital.domain.model.notifications.ReadNotificationRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Marks one notification read; the body is bare text.
 */
class NotificationAsReadUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The body is plain text, not a parsed model, so callers rely on isSuccessful and read the
     * string only if they need it.
     */
    suspend operator fun invoke(request: ReadNotificationRequest): Response<String> =
        repo.setNotificationMessageAsRead(request)
}
