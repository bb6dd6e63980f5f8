package com.ats.hospital.domain.usecase.patientServices

import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.patientServices.TimelineRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the patient's visits on the timeline, a page at a time.
 */
class TimelineUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: TimelineRequest): Response<ArrayList<TimelineItem>> =
        repo.getTimeLine(request)
}
