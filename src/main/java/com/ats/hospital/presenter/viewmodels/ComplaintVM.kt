package com.ats.hospital.presenter.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ats.hospital.domain.model.complaint.ComplaintAttachementsRequestBean
import com.ats.hospital.domain.model.complaint.FeedbackStatusRequest
import com.ats.hospital.domain.model.complaint.FeedbackStatusResponse
import com.ats.hospital.domain.model.complaint.GetComplaintRequest
import com.ats.hospital.domain.model.complaint.GetComplaintResponse
import com.ats.hospital.domain.model.complaint.SaveComplaintRequest
import com.ats.hospital.domain.model.complaint.SaveComplaintResponse
import com.ats.hospital.domain.model.support.UploadImageResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.support.SupportUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The patient's complaints and suggestions: the filtered list, the status lookup of the filter,
 * the upload of attachments and the save. Attachments go through the support upload
 * (SupportUseCase); the complaint calls have no use case of their own and go to the repository
 * directly. Each flow starts at loading and ends with one success, error or network-error result.
 */
class ComplaintVM @AssistedInject constructor(
    val supportUseCase: SupportUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Replaced by every uploadImages call, so a collector of an earlier upload never sees a later
     * one; collect it after calling uploadImages. The result's path joins the stored files' paths
     * with "&&".
     */
    var uploadImagesStateFlow: StateFlow<Resource<UploadImageResponse?>> =
        MutableStateFlow(Resource.loading(null))
        private set

    /**
     * Replaced by every saveComplaint call, like uploadImagesStateFlow.
     */
    var saveComplaintStateFlow: StateFlow<Resource<SaveComplaintResponse?>> =
        MutableStateFlow(Resource.loading(null))
        private set

    /**
     * One page of the selected account's complaints; a null filter is left out of the request.
     * Throws when no patient account is selected.
     */
    suspend fun getComplaintsList(
        page: Int,
        pageSize: Int,
        companyId: Int?,
        complaintNo: String?,
        status: Int?,
        date: String?
    ): Flow<Resource<GetComplaintResponse?>> = repo.getComplaintRequests(
        GetComplaintRequest(
            pageNo = page,
            pageSize = pageSize,
            companyId = companyId,
            complaintNo = complaintNo,
            status = status,
            date = date,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
            langId = LanguageUtils.getLanguageId()
        )
    )

    /**
     * The complaint statuses of a lookup group for one company (the filter's chips).
     */
    suspend fun getFeedbackStatusList(lookupType: Int, companyId: Int): Flow<Resource<FeedbackStatusResponse?>> =
        repo.getFeedbackStatusList(
            FeedbackStatusRequest(
                lookupType = lookupType,
                companyId = companyId,
                langId = LanguageUtils.getLanguageId()
            )
        )

    fun uploadImages(files: ArrayList<MultipartBody.Part>) {
        val flow = MutableStateFlow<Resource<UploadImageResponse?>>(Resource.loading(null))
        uploadImagesStateFlow = flow
        viewModelScope.launch {
            supportUseCase.uploadSupportImages(files).filterNotNull().collect { flow.value = it }
        }
    }

    /**
     * Saves a complaint or suggestion. A visit of patient type 1 goes out as the admission
     * number, any other as the out-patient number; both are null when no visit is concerned.
     */
    fun saveComplaint(
        attachments: ArrayList<ComplaintAttachementsRequestBean>,
        description: String,
        doctorId: Long?,
        sectionNo: Long?,
        visitNoOtherType: Long?,
        visitNoType1: Long?,
        complaintType: Int?,
        requestType: Int,
        patientId: Long,
        companyId: Int
    ) {
        val flow = MutableStateFlow<Resource<SaveComplaintResponse?>>(Resource.loading(null))
        saveComplaintStateFlow = flow
        viewModelScope.launch {
            val request = SaveComplaintRequest(
                attachments = attachments,
                langId = LanguageUtils.getLanguageId(),
                complain = description,
                doctorId = doctorId,
                sectionNo = sectionNo,
                outPatientId = visitNoOtherType,
                admitionNo = visitNoType1,
                complaintVisitType = complaintType,
                requestType = requestType,
                patientId = patientId,
                companyId = companyId
            )
            repo.saveComplaintRequest(request).collect { flow.value = it }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ComplaintVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: this factory always builds a ComplaintVM.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
