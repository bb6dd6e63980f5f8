/*
 * Passes the visit request to the repository and returns the Retrofit response unchanged.
 */
package com.ats.hospital.domain.usecase.patientServices

import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.patientServices.VisitDetailsRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the records of one visit, as TimelineItem entries.
 */
class GetVisitDetailsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Uses the same TimelineItem type as TimelineUseCase, so one visit's records can be shown with
     * the timeline's item handling. The list may be empty.
     */
    suspend operator fun invoke(request: VisitDetailsRequest): Response<ArrayList<TimelineItem>> =
        repo.getVisitDetails(request)
}
