package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.domain.model.patientServices.LabResultDetailsItem
import com.ats.hospital.domain.model.patientServices.LabResultDetailsRequest
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.procedural.ProceduralDetailsRequest
import com.ats.hospital.domain.model.procedural.ProceduralDetailsResponse
import com.ats.hospital.domain.model.rads.RadiologyImageRequest
import com.ats.hospital.domain.model.rads.RadiologyImageResponse
import com.ats.hospital.domain.model.rads.RadiologyReauest
import com.ats.hospital.domain.model.rads.RadiologyResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.patientServices.GetVaccinationsUseCase
import com.ats.hospital.domain.usecase.patientServices.GetVisitDetailsUseCase
import com.ats.hospital.domain.usecase.patientServices.TimelineUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers

/**
 * Backs the medical-record screens, for the patient and for a doctor viewing a patient: the paged
 * timeline of a service category (visits, labs, radiology...), a visit's details, lab results,
 * radiology reports and images, and procedure reports. The timeline and visit details calls are
 * the Load* blocks beside this file (loadVaccineList too, for the vaccines list screen).
 */
class DashboardVM @AssistedInject constructor(
    val timelineUseCase: TimelineUseCase,
    val getVisitDetailsUseCase: GetVisitDetailsUseCase,
    val getVaccinationsUseCase: GetVaccinationsUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Read by the Load* blocks for their error texts.
     */
    internal val context: Context = getApplication<Application>().applicationContext

    /**
     * One page of the patient's timeline in a service category (ServiceCategories value; 0 for
     * all), optionally limited to a month and year ("null" for none).
     */
    fun getTimelineList(
        pageSize: Int,
        pageNo: Int,
        type: Int,
        month: String,
        year: String,
        patientId: Long
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        loadTimelineList(
            categoryId = type,
            pageNo = pageNo,
            month = month,
            pageSize = pageSize,
            patientId = patientId,
            year = year,
            scope = this
        )
    }

    /**
     * A visit's items of one service category.
     */
    fun getVisitDetails(
        timelineItem: TimelineItem,
        categoryId: Int,
        patientId: Long
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        loadVisitDetails(timelineItem, categoryId, patientId, this)
    }

    fun getLabResultDetails(
        timelineItem: TimelineItem,
        patientId: Long
    ): LiveData<Resource<ArrayList<LabResultDetailsItem>>> = liveData(Dispatchers.IO) {
        val request = LabResultDetailsRequest(
            companyId = timelineItem.COMPANYID,
            languageId = LanguageUtils.getLanguageId(),
            patientId = patientId,
            serviceItemNo = timelineItem.serviceItemNo
        )
        emitApiResponse(context) { repo.getLabResultDetails(request) }
    }

    /**
     * The report text of a radiology item, for the selected patient (-1 without one). key -1 in
     * the answer means there is no report.
     */
    fun getRadiologyDetails(timelineItem: TimelineItem): LiveData<Resource<RadiologyResponse>> =
        liveData(Dispatchers.IO) {
            val request = RadiologyReauest(
                companyId = timelineItem.COMPANYID,
                languageId = LanguageUtils.getLanguageId(),
                patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: -1,
                serviceItemNo = timelineItem.serviceItemNo
            )
            emitApiResponse(context, { failureOf<RadiologyResponse>(it) { body -> body.value } }) {
                repo.getRadiologyDetails(request)
            }
        }

    /**
     * The image viewer URL of a radiology item (key 0), or the reason there is none.
     */
    fun getRadiologyImage(
        timelineItem: TimelineItem,
        patientId: Long
    ): LiveData<Resource<RadiologyImageResponse>> = liveData(Dispatchers.IO) {
        val request = RadiologyImageRequest(
            companyId = timelineItem.COMPANYID,
            patientId = patientId,
            serviceItemNo = timelineItem.serviceItemNo
        )
        emitApiResponse(context, { failureOf<RadiologyImageResponse>(it) { body -> body.value } }) {
            repo.getRadiologyImage(request)
        }
    }

    /**
     * A procedure's report, in the selected patient's company or else the doctor's.
     */
    fun getProcedureDetails(
        pageSize: Int,
        currentPage: Int,
        procedureNo: String,
        patientId: Long
    ): LiveData<Resource<ArrayList<ProceduralDetailsResponse>>> = liveData(Dispatchers.IO) {
        val request = ProceduralDetailsRequest(
            companyId = DataHelper.getSelectedPatientAccount()?.companyId
                ?: DataHelper.getCurrentDoctorInfo().cOMPANYID ?: 0,
            languageId = LanguageUtils.getLanguageId(),
            patientId = patientId,
            procedureNo = procedureNo,
            currentPageNo = currentPage,
            pageSize = pageSize
        )
        emitApiResponse(context) { repo.getProceduralReportDetails(request) }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): DashboardVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds a DashboardVM with the
         * screen's own callbacks.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
            }
        }
    }
}
