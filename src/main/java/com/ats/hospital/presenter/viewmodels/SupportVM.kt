package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ats.hospital.domain.model.support.CreateSupportRequest
import com.ats.hospital.domain.model.support.UploadImageResponse
import com.ats.hospital.domain.usecase.support.SupportUseCase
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Facility-service (support) requests: the upload of the picked attachments and the new request.
 * The constructor order is the one SupportVM_Factory builds it with. Each flow starts at loading
 * and ends with one success, error or network-error result.
 */
class SupportVM @AssistedInject constructor(
    val supportUseCase: SupportUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    private val context: Context = getApplication<Application>().applicationContext

    /**
     * Sends every picked file as one "file" part (typed as an image or else as a PDF); the
     * result's path is where the server stored them.
     */
    suspend fun uploadImages(files: ArrayList<FeedbackAttachmentFile>): Flow<Resource<UploadImageResponse?>> {
        val parts = ArrayList<MultipartBody.Part>()
        for (attachment in files) {
            val file = FileUtils.from(context, attachment.fileURI)
            val mediaType = if (attachment.fileType == "IMAGE") "image/*" else "application/pdf"
            parts.add(
                MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    file.asRequestBody(mediaType.toMediaTypeOrNull())
                )
            )
        }
        return supportUseCase.uploadSupportImages(parts).filterNotNull()
    }

    /**
     * A new request of the given type for the selected patient account; location is
     * "lat,lng,zLevel" and filePath the uploaded attachments' path or null. Throws when no patient
     * account is selected.
     */
    suspend fun createSupportRequest(
        typeId: Int,
        description: String,
        locationDescription: String,
        location: String,
        filePath: String?
    ): Flow<Resource<String>> = supportUseCase.createSupportRequest(
        CreateSupportRequest(
            companyId = DataHelper.getSelectedPatientAccount()?.companyId!!,
            languageId = LanguageUtils.getLanguageId(),
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
            requestType = typeId,
            requestDesc = description,
            locationDesc = locationDescription,
            location = location,
            filePath = filePath
        )
    )

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): SupportVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: this factory always builds a SupportVM.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
