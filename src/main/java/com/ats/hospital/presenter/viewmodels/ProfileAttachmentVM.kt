/*
 * Loads, uploads and registers attachments for the patient account currently selected in
 * DataHelper, with each operation launched in viewModelScope. Each operation reads the company and
 * patient ids from that account and copies every value from the use case's flow into a StateFlow.
 * The list load reuses one long-lived flow, while upload and add create a new flow on each call,
 * store it in a field and hand it back to the caller.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ats.hospital.App
import com.ats.hospital.domain.model.attachments.AddPatientAttachmentRequest
import com.ats.hospital.domain.model.attachments.AddPatientAttachmentResponse
import com.ats.hospital.domain.model.attachments.GetAttachmentsRequest
import com.ats.hospital.domain.model.attachments.GetAttachmentsResponse
import com.ats.hospital.domain.model.attachments.UploadPatientAttachmentResponse
import com.ats.hospital.domain.usecase.attachment.AttachmentsUseCase
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FileUtils
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The use case and Application come from the dependency graph; the two callback objects are
 * supplied only at creation through Factory.
 */
class ProfileAttachmentVM @AssistedInject constructor(
    val useCase: AttachmentsUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {
    private val context: Context = getApplication<Application>().applicationContext

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ProfileAttachmentVM
    }


    companion object {
        /**
         * The returned factory ignores modelClass and casts unconditionally, so it is only correct
         * when asked for a ProfileAttachmentVM.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }

    /**
     * Starts as loading with null data, so observers see a loading state even before
     * getAttachmentList is first called.
     */
    val attachmentListStateFlow: MutableStateFlow<Resource<GetAttachmentsResponse>> = MutableStateFlow(Resource.loading(null))
    /**
     * Reassigned by every uploadFiles call, so anyone still collecting an earlier flow does not
     * receive results of later uploads.
     */
    internal var uploadStateFlow:MutableStateFlow<Resource<UploadPatientAttachmentResponse>> = MutableStateFlow(Resource.loading(null))
    internal var addAttachmentStateFlow:MutableStateFlow<Resource<AddPatientAttachmentResponse>> = MutableStateFlow(Resource.loading(null))


    /**
     * If no patient account is selected, or its companyId or patientId is null, the !! operators
     * throw a NullPointerException inside the launched coroutine and no request is sent.
     */
    fun getAttachmentList() {
        viewModelScope.launch {
            val rq = GetAttachmentsRequest(
                companyId = DataHelper.getSelectedPatientAccount()?.companyId!!,
                languageId = LanguageUtils.getLanguageId(),
                patientId = DataHelper.getSelectedPatientAccount()?.patientId!!.toInt()
            )
            useCase.getPatientAttachments(rq).collect {
                attachmentListStateFlow.value = it
            }
        }
    }




    fun uploadFiles(files: java.util.ArrayList<FeedbackAttachmentFile>): StateFlow<Resource<UploadPatientAttachmentResponse>> {
        val flow: MutableStateFlow<Resource<UploadPatientAttachmentResponse>> = MutableStateFlow(Resource.loading(null))
        uploadStateFlow = flow
        viewModelScope.launch {
            val parts = ArrayList<MultipartBody.Part>()
            for (i in files.indices) {
                // Files are resolved with App.appContext rather than the context field.
                val file = FileUtils.from(
                    context = App.appContext,
                    uri = files[i].fileURI
                )
                if (files[i].fileType == "IMAGE") {
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData("file", file.name, requestFile)
                    parts.add(body)
                } else {
                    val requestFile = file.asRequestBody("application/pdf".toMediaTypeOrNull())
                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile)
                    parts.add(body)
                }
            }


            // The ids travel as plain text form fields built from toString, alongside the file
            // parts.
            val companyId: MultipartBody.Part = MultipartBody.Part.createFormData("companyId", DataHelper.getSelectedPatientAccount()?.companyId!!.toString())
            val patientId: MultipartBody.Part = MultipartBody.Part.createFormData("patientId", DataHelper.getSelectedPatientAccount()?.patientId!!.toString())


            useCase.uploadPatientAttachments(parts, companyId, patientId).collect {
                flow.value = it
            }
        }

        // Returns at once, while the coroutine is still running, so callers first see the loading
        // value and then the use case's results.
        return uploadStateFlow
    }


    /**
     * Registers a path for the selected patient. It uses the same fresh-flow-per-call pattern as
     * uploadFiles and has the same null-account behaviour as getAttachmentList.
     */
    fun addPatientAttachment(path: String): StateFlow<Resource<AddPatientAttachmentResponse>> {
        val flow: MutableStateFlow<Resource<AddPatientAttachmentResponse>> = MutableStateFlow(Resource.loading(null))
        addAttachmentStateFlow = flow
        viewModelScope.launch {
            val rq = AddPatientAttachmentRequest(
                companyId = DataHelper.getSelectedPatientAccount()?.companyId!!,
                path = path,
                languageId = LanguageUtils.getLanguageId(),
                patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
            )
            useCase.addPatientAttachment(rq).collect {
                flow.value = it
            }
        }
        return addAttachmentStateFlow
    }


}
