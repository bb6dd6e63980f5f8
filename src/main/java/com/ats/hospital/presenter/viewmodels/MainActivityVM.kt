/*
 * Presentation-layer view model for the main screen that turns patient, appointment, lookup,
 * notification and guest-token requests into LiveData streams. Each public method builds a
 * liveData block on Dispatchers.IO that emits loading, calls a use case and emits success, failure
 * (JSON error body) or error (any other body); several hand that work to helper Block functions
 * that receive this view model. Dagger supplies the use cases and Application, while the two
 * callbacks are supplied at creation time through the assisted Factory, which provideFactory
 * adapts to ViewModelProvider.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData

import com.ats.hospital.R
import com.ats.hospital.domain.model.auth.login.GuestTokenRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenResponse
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.lookups.CityRequest
import com.ats.hospital.domain.model.lookups.NationalityRequest
import com.ats.hospital.domain.model.notifications.UnreadNotiCountRequest
import com.ats.hospital.domain.model.patientServices.ActiveServicesRequest
import com.ats.hospital.domain.usecase.appointment.GetTeleMeetingsUseCase
import com.ats.hospital.domain.usecase.auth.GenerateTokenGuestUserUseCase
import com.ats.hospital.domain.usecase.bookAppointment.AppointmentCancellationUseCase
import com.ats.hospital.domain.usecase.bookAppointment.GetMyAppointmentUseCase
import com.ats.hospital.domain.usecase.notifications.NotificationAsReadUseCase
import com.ats.hospital.domain.usecase.notifications.NotificationListUseCase
import com.ats.hospital.domain.usecase.notifications.UnreadNotificationCountUseCase
import com.ats.hospital.domain.usecase.patientProfiles.GetCitiesUseCase
import com.ats.hospital.domain.usecase.patientProfiles.GetDistrictUseCase
import com.ats.hospital.domain.usecase.patientProfiles.GetNationalitesUseCase
import com.ats.hospital.domain.usecase.patientProfiles.PatientInfoUseCase
import com.ats.hospital.domain.usecase.patientProfiles.PatientRelativesUseCase
import com.ats.hospital.domain.usecase.patientProfiles.VitalSignsUseCase
import com.ats.hospital.domain.usecase.patientServices.PatientActiveServicesUseCase
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.presenter.models.TeleAppointmentsType
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers

/**
 * Use-case fields are public so the Block helpers that receive this@MainActivityVM can reach them;
 * emptyLayoutCallbacks goes straight to BaseVM, while validationCallbacks is also kept as a
 * property.
 */
class MainActivityVM @AssistedInject constructor(

    val activeServicesUseCase: PatientActiveServicesUseCase,
    val myAppointmentUseCase: GetMyAppointmentUseCase,
    val cancelAppointmentUseCase: AppointmentCancellationUseCase,
    val adtVitalSignsUseCase: VitalSignsUseCase,
    val patientRelativesUseCase: PatientRelativesUseCase,
    val patientInfoUseCase: PatientInfoUseCase,
    val nationalitesUseCase: GetNationalitesUseCase,
    val citiesUseCase: GetCitiesUseCase,
    val districtUseCase: GetDistrictUseCase,
    val notificationListUseCase: NotificationListUseCase,
    val unreadNotificationCountUseCase: UnreadNotificationCountUseCase,
    val notificationAsReadUseCase: NotificationAsReadUseCase,
    val generateTokenForGuestUser: GenerateTokenGuestUserUseCase,
    val getTeleMeetingsUseCase: GetTeleMeetingsUseCase,

    @Assisted emptyLayoutCallbacks : EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

           /**
            * Application context rather than an Activity, so it outlives screen rotations; it is
            * only used here to resolve string resources for error messages.
            */
           val context = getApplication<Application>().applicationContext

    /**
     * Each call returns a new LiveData that starts its request when first observed, so callers
     * should observe the returned instance rather than call the method again per observer.
     */
    fun getActiveServices() = liveData(Dispatchers.IO) {

        emit(Resource.loading(null))
        // With no selected patient account the request falls back to patientId 0 instead of
        // throwing.
        val activeServicesRequest = ActiveServicesRequest(
            languageId = LanguageUtils.getLanguageId(),
            patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: 0
        )

        val response = activeServicesUseCase.invoke(activeServicesRequest)
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else {
            // Error bodies with a JSON content type are handed on as a failure whose message is
            // the raw body text; any other content type yields the generic something_went_wrong
            // string.
            if (APIUtils.isJsonContentType(response.errorBody()!!))
                emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
            else {
                val errorMessage = response.raw().message + " : " + response.raw().code
                emit(Resource.error(null, context.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Paging values are forwarded to getMyAppointmentsBlock together with this view model, which
     * does the emitting.
     */
    fun getMyAppointments(type: MyAppointmentsType, pageSize: Int, pageNo: Int)
    = liveData(Dispatchers.IO) { getMyAppointmentsBlock(type, pageNo, pageSize, this@MainActivityVM) }

    /**
     * Only the type is forwarded to getTeleAppointmentsBlock.
     */
    fun getTeleAppointments(type: TeleAppointmentsType, pageSize: Int, pageNo: Int)
    = liveData(Dispatchers.IO) { getTeleAppointmentsBlock(type, this@MainActivityVM) }

    /**
     * Declared with an explicit result type so callers see GeneralResponse without depending on
     * the Block's inferred type.
     */
    fun cancelAppointment(companyId: Int, appointmentNo: String): LiveData<Resource<GeneralResponse>> = liveData(Dispatchers.IO) {
        cancelAppointmentBlock(companyId, appointmentNo, this@MainActivityVM)
    }

    fun getPatientRelatives(patientId: Long) = liveData(Dispatchers.IO) {
        getPatientRelativesBlock(patientId, this@MainActivityVM)
    }

    /**
     * The default arguments are evaluated on the caller's thread when the method is called, so
     * with no selected patient account the !! throws NullPointerException before any LiveData is
     * created.
     */
    fun getVitalSigns(companyId: Int = DataHelper.getSelectedPatientAccount()?.companyId!!, patientId: Long = DataHelper.getSelectedPatientAccount()?.patientId!!)
    = liveData(Dispatchers.IO) {
        getVitalSignsBlock(companyId, patientId, this@MainActivityVM)
    }

    fun getPatientInfo(patientId: String)= liveData(Dispatchers.IO) {
       getPatientInfoBlock(patientId, this@MainActivityVM)
    }

    fun getNationalities() = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // The nationality lookup is always requested for company 1, whatever account is selected.
        val request = NationalityRequest(companyId = 1, languageId = LanguageUtils.getLanguageId())
        val response = nationalitesUseCase.invoke(request)
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else {
            // For a non-JSON error the message is service_issue, a newline and the HTTP status
            // text and code; for example a 502 with message "Bad Gateway" yields the service_issue
            // text followed by "Bad Gateway : 502".
            if (APIUtils.isJsonContentType(response.errorBody()!!))
                emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
            else
                emit(
                    Resource.error(
                        null,
                        context.getString(R.string.service_issue) +
                                "\n" +
                                (response.raw().message + " : " + response.raw()
                                    .code ?: context.getString(R.string.something_went_wrong))
                    )
                )
        }
    }

    fun getCities() = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // Same shape as getNationalities, with CityRequest and company 1.
        val request = CityRequest(companyId = 1, languageId = LanguageUtils.getLanguageId())
        val response = citiesUseCase.invoke(request)
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else {
            if (APIUtils.isJsonContentType(response.errorBody()!!))
                emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
            else
                emit(
                    Resource.error(
                        null, context.getString(R.string.service_issue) +
                                "\n" +
                                (response.raw().message + " : " + response.raw()
                                    .code ?: context.getString(R.string.something_went_wrong))
                    )
                )
        }
    }

    /**
     * Districts are keyed by the city number the caller picked from the getCities result.
     */
    fun getDistricts(cityNo: Int) = liveData(Dispatchers.IO) {
        getDistrictsBlock(cityNo, this@MainActivityVM)
    }

    /**
     * Both paging values pass unchanged to getNotificationListBlock.
     */
    fun getNotificationList(pageSize: Int, pageNo: Int) = liveData(Dispatchers.IO) {
      getNotificationListBlock(pageSize, pageNo, this@MainActivityVM)
    }

    fun getNotificationCount() = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // Unlike getActiveServices there is no fallback here: with no selected account the !!
        // throws inside the coroutine after loading has already been emitted.
        val request =  UnreadNotiCountRequest(
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        )
        val response = unreadNotificationCountUseCase.invoke(request)
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else {
            if (APIUtils.isJsonContentType(response.errorBody()!!))
                emit(Resource.failure(response.errorBody(), response.errorBody()?.string()!!))
            else
                emit(
                    Resource.error(
                        null, context.getString(R.string.service_issue) +
                                "\n" +
                                (response.raw().message + " : " + response.raw()
                                    .code ?: context.getString(R.string.something_went_wrong))
                    )
                )
        }
    }

    /**
     * The serial number identifies the single notification to mark as read.
     */
    fun setNotificationAsRead(serialNo: Int)= liveData(Dispatchers.IO) {
        setNotificationAsReadBlock(serialNo, this@MainActivityVM)
    }

    /**
     * Requests a token for the fixed username "Guest" and stores it through DataHelper on success.
     */
    fun generateTokenForGuestUser()= liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val request = GuestTokenRequest(
            username = "Guest"
        )
        val response = generateTokenForGuestUser.invoke(request)
        if (response.isSuccessful) {
            // Success is emitted before the token is saved, so an observer reacting at once may
            // run before DataHelper holds the new token; a null body or token makes the !! throw
            // after success was emitted.
            emit(Resource.success(response.body()))
            val loginResponse = response.body()
            DataHelper.saveToken(loginResponse?.token!!)
        } else {
            if (APIUtils.isJsonContentType(response.errorBody()!!)) {
                // JSON error bodies are parsed as GuestTokenResponse so the failure carries the
                // server's errorMessage instead of the raw text.
                val errVal = Gson().fromJson(
                    response.errorBody()?.string(), GuestTokenResponse::class.java
                )
                emit(Resource.failure(errVal, errVal.errorMessage))
            } else
                emit(
                    Resource.error(
                        null, context.getString(R.string.service_issue) +
                                "\n" +
                                (response.raw().message + " : " + response.raw()
                                    .code ?: context.getString(R.string.something_went_wrong))
                    )
                )
        }
    }

    //region Assisted
    @AssistedFactory
    interface Factory {
        /**
         * Dagger generates this; only the two callbacks are passed in, all other constructor
         * arguments come from the graph.
         */
        fun create(emptyLayoutCallbacks : EmptyLayoutCallbacks,
                   validationCallbacks : ValidationCallbacks): MainActivityVM
    }

    companion object {
        /**
         * Bridges the assisted factory to ViewModelProvider, capturing the callbacks so the
         * provider can build the view model on demand.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks : EmptyLayoutCallbacks,
            validationCallbacks : ValidationCallbacks
        ): ViewModelProvider.Factory =

            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The requested modelClass is ignored: whatever class is asked for, a
                    // MainActivityVM is returned, so this factory must only be used to obtain
                    // MainActivityVM.
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }

    }
    //endregion

}
