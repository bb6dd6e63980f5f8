/*
 * Holds the check-in calls of an appointment, and each one runs on the IO dispatcher inside its
 * own liveData builder. The gender lookup builds its request and reads the response right here;
 * every other method only forwards its arguments to the matching block function. Those blocks get
 * either the builder's LiveDataScope or this view model as an argument, so whatever they emit is
 * what the returned LiveData delivers. The view model is built through the assisted Factory, where
 * the screen supplies its two callbacks and Dagger injects the rest.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncounterResponse
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptResponse
import com.ats.hospital.domain.model.appointment.CreateDisclosureResponse
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersResponse
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersResponse
import com.ats.hospital.domain.model.appointment.GetInsuranceTextResponse
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsResponse
import com.ats.hospital.domain.model.appointment.PatientGenderRequest
import com.ats.hospital.domain.model.appointment.PatientGenderResponse
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.appointment.CancelMeetingAnswersUseCase
import com.ats.hospital.domain.usecase.appointment.CancelMeetingEncountersAptUseCase
import com.ats.hospital.domain.usecase.appointment.CreateDisclosuresApptUseCase
import com.ats.hospital.domain.usecase.appointment.CreateMeetingAnswersUseCase
import com.ats.hospital.domain.usecase.appointment.CreateMeetingDisclosuresTextUseCase
import com.ats.hospital.domain.usecase.appointment.CreateMeetingEncountersUseCase
import com.ats.hospital.domain.usecase.appointment.GetTeleInsuranceTextUseCase
import com.ats.hospital.domain.usecase.appointment.GetTeleMeetingQuestionUseCase
import com.ats.hospital.domain.usecase.appointment.VerifyMeetingGuarantorsUseCase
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
 * The check-in steps of a tele or clinic appointment (disclosure, health questions, insurance,
 * encounter). Each call returns a fresh LiveData that emits loading and then one success, failure
 * or error; the requests themselves are built by the CheckinVM* block files. The gender lookup has
 * no use case of its own and goes to the repository directly.
 */
class CheckinVM @AssistedInject constructor(
    val cancelMeetingAnswersUseCase: CancelMeetingAnswersUseCase,
    val cancelMeetingEncountersAptUseCase: CancelMeetingEncountersAptUseCase,
    val createDisclosuresApptUseCase: CreateDisclosuresApptUseCase,
    val createMeetingAnswersUseCase: CreateMeetingAnswersUseCase,
    val createMeetingDisclosuresTextUseCase: CreateMeetingDisclosuresTextUseCase,
    val createMeetingEncountersUseCase: CreateMeetingEncountersUseCase,
    val getTeleInsuranceTextUseCase: GetTeleInsuranceTextUseCase,
    val getTeleMeetingQuestionUseCase: GetTeleMeetingQuestionUseCase,
    val verifyMeetingGuarantorsUseCase: VerifyMeetingGuarantorsUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Read by the block files for their error texts; the application context keeps no screen alive.
     */
    internal val context: Context = getApplication<Application>().applicationContext

    /**
     * resultValue 1 is a male patient and 2 a female one; the screens fall back to the selected
     * account's gender for anything else. A patient account must be selected.
     */
    fun getTeleGender(companyId: Int): LiveData<Resource<PatientGenderResponse>> =
        liveData(Dispatchers.IO) {
            // Observers see loading before the request is built, so a throw while building it
            // still comes after a loading state.
            emit(Resource.loading(null))
            // The patient comes from the selected account at call time, not from a parameter.
            val request = PatientGenderRequest(
                companyNo = companyId,
                patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
                languageId = LanguageUtils.getLanguageId()
            )
            val response = repo.getTelePatientGenderApt(request)
            // On success the body is passed on as is, so a success may carry null data.
            if (response.isSuccessful) {
                emit(Resource.success(response.body()))
            } else {
                if (APIUtils.isJsonContentType(response.errorBody()!!)) {
                    // The error body is read once and parsed as the call's own response type, so a
                    // failure can carry the server's answer to the screen.
                    val data = Gson().fromJson(
                        response.errorBody()?.string(),
                        PatientGenderResponse::class.java
                    )
                    // Only a null pError is replaced by the generic text; an empty pError is
                    // passed on empty, unlike the shared emitApiResponse path.
                    emit(Resource.failure(data, data?.pError ?: context.getString(R.string.something_went_wrong)))
                } else {
                    // A non-JSON error body ends as an error with no data, e.g. the service_issue
                    // text, a newline and "Internal Server Error : 500".
                    emit(
                        Resource.error(
                            null,
                            context.getString(R.string.service_issue) + "\n" +
                                    response.raw().message + " : " + response.raw().code
                        )
                    )
                }
            }
        }

    fun getTeleQuestions(
        mode: Int,
        companyId: Int,
        meetingId: String,
        clinicId: Int,
        doctorId: Long,
        pregnancyBit: Int
    ): LiveData<Resource<GetMeetingQuestionsResponse>> = liveData(Dispatchers.IO) {
        // The name resolves to the block function, not to this method, because it is given seven
        // arguments with the view model first. Giving both the same parameter list would make this
        // method call itself.
        getTeleQuestions(this@CheckinVM, mode, companyId, meetingId, clinicId, doctorId, pregnancyBit)
    }

    fun createMeetingAnswers(
        mode: Int,
        answers: String,
        isPregnant: Int,
        meetingId: String,
        companyId: Int
    ): LiveData<Resource<CreateMeetingAnswersResponse>> = liveData(Dispatchers.IO) {
        // Here the block gets the LiveDataScope (this) first, not the view model.
        createMeetingAnswers(this, mode, answers, isPregnant, meetingId, companyId)
    }

    fun cancelMeetingAnswers(
        mode: Int,
        meetingId: String,
        companyId: Int
    ): LiveData<Resource<CancelMeetingAnswersResponse>> = liveData(Dispatchers.IO) {
        // The view model goes last in this call, unlike getTeleQuestions where it goes first.
        cancelMeetingAnswers(mode, meetingId, companyId, this@CheckinVM)
    }

    fun cancelMeetingEncounter(
        mode: Int,
        meetingId: String,
        companyId: Int
    ): LiveData<Resource<CancelMeetingEncounterResponse>> = liveData(Dispatchers.IO) {
        // As with cancelMeetingAnswers, the view model is passed last.
        cancelMeetingEncounter(mode, meetingId, companyId, this@CheckinVM)
    }

    fun createDisclosuresAppointment(
        companyId: Int,
        mode: Int,
        appointmentId: Int
    ): LiveData<Resource<CreateDisclosureAptResponse>> = liveData(Dispatchers.IO) {
        // The appointment id is an Int here, while the meeting calls take a String meetingId.
        createDisclosuresAppointment(companyId, mode, appointmentId, this@CheckinVM)
    }

    fun createMeetingDisclosure(
        companyId: Int,
        mode: Int
    ): LiveData<Resource<CreateDisclosureResponse>> = liveData(Dispatchers.IO) {
        // Only the company and mode are passed; the block gets the LiveDataScope as its first
        // argument.
        createMeetingDisclosure(this, companyId, mode)
    }

    fun createMeetingEncounter(
        mode: Int,
        doctorId: Long,
        clinicNo: Int,
        meetingId: String,
        companyId: Int
    ): LiveData<Resource<CreateMeetingEncountersResponse>> = liveData(Dispatchers.IO) {
        // The doctor, clinic and meeting identify the encounter to create; the scope goes first,
        // as in createMeetingAnswers.
        createMeetingEncounter(this, mode, doctorId, clinicNo, meetingId, companyId)
    }

    fun getTeleInsuranceText(mode: Int): LiveData<Resource<GetInsuranceTextResponse>> =
        liveData(Dispatchers.IO) {
            // The insurance text depends only on the mode; the view model is the block's first
            // argument.
            getTeleInsuranceText(this@CheckinVM, mode)
        }

    fun verifyMeetingGuarantors(
        mode: Int,
        doctorId: Long,
        clinicId: Int,
        meetingId: String,
        companyId: Int
    ): LiveData<Resource<VerifyMeetingGuarantorsResponse>> = liveData(Dispatchers.IO) {
        // The doctor, clinic, meeting and company are passed as given; no check of them happens
        // before the call.
        verifyMeetingGuarantors(this@CheckinVM, mode, doctorId, clinicId, meetingId, companyId)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): CheckinVM
    }

    companion object {
        /**
         * The returned factory holds on to the given callbacks, so every CheckinVM it builds
         * reports to that same screen.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: this factory always builds a CheckinVM.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast is unchecked; if a caller asks for another class, nothing fails
                    // here, only later where the result is used as that class.
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
