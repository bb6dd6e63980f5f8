package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CancelMeetingOtpSmsRequest
import com.ats.hospital.domain.model.appointment.CancelMeetingOtpSmsResponse
import com.ats.hospital.domain.model.appointment.VerifyMeetingOtpSmsRequest
import com.ats.hospital.domain.model.appointment.VerifyMeetingOtpSmsResponse
import com.ats.hospital.domain.model.bookApointment.CreateTempFileRequest
import com.ats.hospital.domain.model.bookApointment.CreateTempFileResponse
import com.ats.hospital.domain.model.users.CheckVerificationCodeRequest
import com.ats.hospital.domain.model.users.CheckVerificationCodeResponse
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.GetVerificationCodeResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.users.CheckVerificationCodeUseCase
import com.ats.hospital.domain.usecase.users.GetVerificationCodeUseCase
import com.ats.hospital.presenter.models.GuestUser
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * Backs the two OTP screens: the login/sign-up/forgot-password one and the check-in one (guest
 * sign-up, password change, tele-consultation). It holds the code typed into the OTP view, sends
 * and checks codes, and runs what a checked code unlocks: the guest's temporary file and the
 * tele-consultation meeting's verification or cancellation.
 */
class OTPVM @AssistedInject constructor(
    val getVerificationCodeUseCase: GetVerificationCodeUseCase,
    val checkVerificationCodeUseCase: CheckVerificationCodeUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    private val context: Context = getApplication<Application>().applicationContext

    /**
     * The code typed into the OTP view; checkVerificationCode sends it.
     */
    val otpNumber = ObservableField<String>()

    fun otpCompleted(value: String) {
        otpNumber.set(value)
    }

    /**
     * Success (empty message) once a code of at least 4 characters is typed; the screen then
     * checks it.
     */
    fun onVerifyOTPClicked(view: View) {
        if (TextUtils.isEmpty(otpNumber.get())) {
            validationCallbacks.onFailure("", R.string.please_enter_otp)
            return
        }
        if (TextUtils.getTrimmedLength(otpNumber.get()) < 4) {
            validationCallbacks.onFailure("", R.string.please_enter_correct_otp)
            return
        }
        validationCallbacks.onSuccess("")
    }

    fun requestVerificationCode(request: GetVerificationCodeRequest): LiveData<Resource<GetVerificationCodeResponse>> =
        liveData(Dispatchers.IO) {
            emitApiResponse(context, { failureOf<GetVerificationCodeResponse>(it) { body -> body.value } }) {
                getVerificationCodeUseCase(request)
            }
        }

    /**
     * Checks the typed code against the ids the code was requested for. key 1 in the answer means
     * it is correct.
     */
    fun checkVerificationCode(
        patientId: Long,
        staffId: Int,
        tempNo: Int
    ): LiveData<Resource<CheckVerificationCodeResponse>> = liveData(Dispatchers.IO) {
        val request = CheckVerificationCodeRequest(
            tempKey = patientId,
            tempRelativeNo = staffId,
            pCompanyId = tempNo,
            userInput = otpNumber.get().orEmpty()
        )
        emitApiResponse(context, { failureOf<CheckVerificationCodeResponse>(it) { body -> body.value } }) {
            checkVerificationCodeUseCase(request)
        }
    }

    fun prepareTempFileObject(guest: GuestUser): CreateTempFileRequest = CreateTempFileRequest(
        companyId = guest.companyId,
        langId = guest.langId,
        firstName = guest.firstName,
        fatherName = guest.fatherName,
        midName = guest.midName,
        familyName = guest.familyName,
        birthDate = guest.birthDate,
        gender = guest.gender,
        docNo = guest.docNo,
        telNo = guest.telNo,
        sequenceNo = guest.sequenceNo
    )

    /**
     * Opens the guest's temporary file; the answer's result holds its tempCode and tempNo.
     */
    fun createTempFile(request: CreateTempFileRequest): LiveData<Resource<CreateTempFileResponse>> =
        liveData(Dispatchers.IO) {
            emitApiResponse(context) {
                val response = repo.createTempFile(request)
                if (response.isSuccessful) {
                    val tempFile = response.body()?.result?.let {
                        Gson().fromJson(it, CreateTempFileResponse::class.java)
                    }
                    Response.success(tempFile, response.raw())
                } else {
                    Response.error<CreateTempFileResponse>(response.errorBody()!!, response.raw())
                }
            }
        }

    /**
     * Verifies the tele-consultation meeting with the code sent by SMS, for the selected patient.
     */
    fun verifyMeetingOtpSms(
        mode: Int,
        meetingId: String,
        companyNo: Int,
        verificationCode: String
    ): LiveData<Resource<VerifyMeetingOtpSmsResponse?>> = liveData(Dispatchers.IO) {
        val request = VerifyMeetingOtpSmsRequest(
            mode = mode,
            deviceName = "android",
            patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: -1,
            meetingId = meetingId,
            companyNo = companyNo,
            languageId = LanguageUtils.getLanguageId(),
            verificationCode = verificationCode
        )
        emitApiResponse(context, { failureOf<VerifyMeetingOtpSmsResponse>(it) { body -> body.pError } }) {
            repo.verifyMeetingOtpSmsApt(request)
        }
    }

    /**
     * Drops the meeting's pending SMS code when the patient leaves the tele-consultation check-in.
     */
    fun cancelMeetingOtpSms(
        mode: Int,
        meetingId: String,
        companyNo: Int
    ): LiveData<Resource<CancelMeetingOtpSmsResponse?>> = liveData(Dispatchers.IO) {
        val request = CancelMeetingOtpSmsRequest(
            mode = mode,
            deviceName = "android",
            patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: -1,
            meetingId = meetingId,
            companyNo = companyNo,
            languageId = LanguageUtils.getLanguageId()
        )
        emitApiResponse(context, { failureOf<CancelMeetingOtpSmsResponse>(it) { body -> body.pError } }) {
            repo.cancelMeetingOtpSmsApt(request)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): OTPVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds an OTPVM with the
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
