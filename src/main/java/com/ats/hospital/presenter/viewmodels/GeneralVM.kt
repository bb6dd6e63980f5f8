package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.BuildConfig
import com.ats.hospital.domain.model.appSetup.CheckVersionRequest
import com.ats.hospital.domain.model.appSetup.CheckVersionResponse
import com.ats.hospital.domain.model.feedback.FeedbackRequest
import com.ats.hospital.domain.model.feedback.FeedbackResponse
import com.ats.hospital.domain.model.general.AboutUsRequest
import com.ats.hospital.domain.model.general.AboutUsResponse
import com.ats.hospital.domain.model.general.GeoLocationRequest
import com.ats.hospital.domain.model.general.GeoLocationResponseItem
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.general.AboutUsUseCase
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
 * Backs the splash version check and the drawer's general screens: about us, hospital locations
 * and the simple clinic feedback. Each call returns a new LiveData that emits loading and then one
 * success, failure or error result. The calls without a use case of their own go to the repository.
 */
class GeneralVM @AssistedInject constructor(
    val aboutUsUseCase: AboutUsUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    private val context: Context = getApplication<Application>().applicationContext

    /**
     * Sends this build's version; result.value true means it may still be used.
     */
    fun forceUpdate(): LiveData<Resource<CheckVersionResponse>> = liveData(Dispatchers.IO) {
        val request = CheckVersionRequest(
            versionCode = BuildConfig.VERSION_CODE,
            versionName = BuildConfig.VERSION_NAME,
            deviceType = "android"
        )
        emitApiResponse(context) { repo.forceUpdate(request) }
    }

    /**
     * The selected account's company, or company 1 before any login.
     */
    fun getAboutUs(): LiveData<Resource<AboutUsResponse?>> = liveData(Dispatchers.IO) {
        val request = AboutUsRequest(companyId = companyId(), languageId = LanguageUtils.getLanguageId())
        emitApiResponse(context, { failureOf<AboutUsResponse>(it) { body -> body.message } }) {
            aboutUsUseCase(request)
        }
    }

    fun getLocations(): LiveData<Resource<ArrayList<GeoLocationResponseItem>>> = liveData(Dispatchers.IO) {
        val request = GeoLocationRequest(companyId = companyId(), languageId = LanguageUtils.getLanguageId())
        emitApiResponse(context) { repo.getGeoLocations(request) }
    }

    /**
     * Sends the notes for the chosen company and clinic in the selected patient's name (-1 without
     * one). key 1 in the answer means it was received.
     */
    fun submitPatientComplains(
        companyId: Int,
        clinicId: String,
        complain: String
    ): LiveData<Resource<FeedbackResponse>> = liveData(Dispatchers.IO) {
        val request = FeedbackRequest(
            companyId = companyId,
            clinicId = clinicId,
            complain = complain,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: -1,
            languageId = LanguageUtils.getLanguageId()
        )
        emitApiResponse(context, { failureOf<FeedbackResponse>(it) { body -> body.value } }) {
            repo.submitPatientComplains(request)
        }
    }

    private fun companyId(): Int = DataHelper.getSelectedPatientAccount()?.companyId ?: 1

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): GeneralVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds a GeneralVM with the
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
