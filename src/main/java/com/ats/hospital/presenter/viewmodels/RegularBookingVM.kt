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
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetBookingCompaniesRequest
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentRequest
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentResponse
import com.ats.hospital.domain.model.users.SequenceNoRequest
import com.ats.hospital.domain.model.users.SequenceNoResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.bookAppointment.GetAppointmentMessageUseCase
import com.ats.hospital.domain.usecase.bookAppointment.GetAppointmentResourcesUseCase
import com.ats.hospital.domain.usecase.bookAppointment.GetClinicsUseCase
import com.ats.hospital.presenter.models.GuestUser
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * Booking of a clinic appointment, for a patient or a guest: companies, clinics, doctors, the
 * appointment message and the save, plus the guest's registration form (two-way bound from
 * fragment_fill_guest_info). Clinics, resources and the appointment message are built by the
 * RegularBookingVM* block files through the named use cases; companies, the guest sequence number
 * and the save have no use case of their own and go to the repository directly.
 */
class RegularBookingVM @AssistedInject constructor(
    val getAppointmentMessageUseCase: GetAppointmentMessageUseCase,
    val getAppointmentResourcesUseCase: GetAppointmentResourcesUseCase,
    val getClinicsUseCase: GetClinicsUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Read by the block files for their error texts.
     */
    internal val context: Context = getApplication<Application>().applicationContext

    //region guest registration form
    val firstName = ObservableField("")
    val fatherName = ObservableField("")
    val familyName = ObservableField("")
    val docNo = ObservableField("")
    val mobileNo = ObservableField("")
    /**
     * The text the date picker writes, "d / MM / yyyy".
     */
    val birthDate = ObservableField("")
    /**
     * The gender's display text as ChooseGenderBottomSheet gives it.
     */
    val gender = ObservableField("")
    /**
     * The verification sequence number from getSequenceNo, as text.
     */
    val sequenceNo = ObservableField<String>()

    private val mobileNoTotalLength = 10
    private val mobileStartPrefix = arrayListOf("079", "078", "077")
    //endregion

    /**
     * Checks the guest form in screen order and reports the first problem through onFailure with
     * a string resource; a complete form gives onSuccess, after which the screen asks for the OTP.
     */
    fun onGuestInfoNextClicked(view: View) {
        val mobile = mobileNo.get()?.trim() ?: ""
        when {
            TextUtils.isEmpty(firstName.get()?.trim()) || TextUtils.isEmpty(familyName.get()?.trim()) ->
                validationCallbacks.onFailure("", R.string.full_name_must_enter_msg)
            TextUtils.isEmpty(mobile) ->
                validationCallbacks.onFailure("", R.string.mobile_must_enter_msg)
            mobile.length >= 3 && !mobileStartPrefix.contains(mobile.substring(0, 3)) ->
                validationCallbacks.onFailure("", R.string.mobile_start_error)
            mobile.length < mobileNoTotalLength ->
                validationCallbacks.onFailure("", R.string.enter_valid_mobile_no)
            TextUtils.isEmpty(docNo.get()?.trim()) || TextUtils.isEmpty(birthDate.get()) ||
                    TextUtils.isEmpty(gender.get()) ->
                validationCallbacks.onFailure("", R.string.all_required)
            else -> validationCallbacks.onSuccess("")
        }
    }

    /**
     * The review screen's confirm button: onSuccess starts the appointment-message check there.
     */
    fun onConfirmBtnClicked(view: View) {
        validationCallbacks.onSuccess("")
    }

    /**
     * The guest as the form holds it. The temporary file is opened in company 1, as the lookups
     * are; the form has no middle name, and tempCode/tempNo come later from the temp-file answer.
     */
    fun prepareGuestUser(): GuestUser = GuestUser(
        birthDate = birthDate.get() ?: "",
        companyId = 1,
        docNo = docNo.get()?.trim() ?: "",
        familyName = familyName.get()?.trim() ?: "",
        fatherName = fatherName.get()?.trim() ?: "",
        firstName = firstName.get()?.trim() ?: "",
        gender = if (gender.get() == context.getString(R.string.bottom_sheet_choose_gender_female)) 2 else 1,
        langId = LanguageUtils.getLanguageId(),
        midName = "",
        telNo = mobileNo.get()?.trim() ?: "",
        sequenceNo = sequenceNo.get() ?: "",
        tempCode = "",
        tempNo = 0
    )

    /**
     * The sequence number the guest's OTP request sends back; requested with the mobile number
     * typed so far.
     */
    fun getSequenceNo(): LiveData<Resource<SequenceNoResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val response = repo.getSequenceNo(
            SequenceNoRequest(LanguageUtils.getLanguageId(), mobileNo.get()?.trim() ?: "")
        )
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else {
            emit(errorResource(response))
        }
    }

    /**
     * Emits the companies of a booking group as ArrayList<CompanyItem>, parsed from the
     * GeneralResponse result (empty when the result is missing).
     */
    fun getCompanies(groupNo: Int): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val response = repo.getCompanies(
            GetBookingCompaniesRequest(LanguageUtils.getLanguageId(), groupNo.toString())
        )
        if (response.isSuccessful) {
            val listType = TypeToken.getParameterized(ArrayList::class.java, CompanyItem::class.java).type
            val companies: ArrayList<CompanyItem> =
                response.body()?.result?.let { Gson().fromJson(it, listType) } ?: ArrayList()
            emit(Resource.success(companies))
        } else {
            emit(errorResource(response))
        }
    }

    fun getClinics(serviceMode: Int, companyId: Int): LiveData<Resource<Any>> =
        liveData(Dispatchers.IO) {
            emitClinics(serviceMode, companyId, this@RegularBookingVM)
        }

    fun getAvailableResources(
        serviceMode: Int,
        clinicNo: Int,
        pageNo: Int,
        pageSize: Int,
        companyId: Int
    ): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emitAvailableResources(serviceMode, clinicNo, pageNo, pageSize, companyId, this@RegularBookingVM)
    }

    fun getAppointmentMessage(resourceId: Int, companyId: Int): LiveData<Resource<GeneralResponse>> =
        liveData(Dispatchers.IO) {
            emitAppointmentMessage(resourceId, companyId, this@RegularBookingVM)
        }

    /**
     * Books the slot for the selected patient account, or for the guest's temporary file. The
     * booking mode goes out as the service mode. The screen reads result.appointmentNo (above
     * zero when booked) or message.
     */
    fun saveAppointmentWithId(
        bookingType: Int,
        companyId: Int,
        doctorSeq: Int,
        scheduleDetailSerial: Int
    ): LiveData<Resource<SaveAppointmentResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val isPatient = DataHelper.getCurrentUserType() == UserTypes.PATIENT
        val request = SaveAppointmentRequest(
            langId = LanguageUtils.getLanguageId(),
            serviceMode = bookingType.toString(),
            slotSerial = scheduleDetailSerial,
            resourcesId = doctorSeq,
            tempNo = if (isPatient) null else DataHelper.getGuestUserInfo().tempNo,
            patientId = if (isPatient) DataHelper.getSelectedPatientAccount()?.patientId else null,
            companyId = companyId
        )
        val response = repo.saveAppointmentWithId(request)
        if (response.isSuccessful) {
            emit(Resource.success(response.body()))
        } else if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val errorResponse = Gson().fromJson(response.errorBody()?.string(), SaveAppointmentResponse::class.java)
            emit(Resource.failure(errorResponse, errorResponse?.message ?: context.getString(R.string.something_went_wrong)))
        } else {
            emit(serviceIssue(response))
        }
    }

    /**
     * A JSON error body is read as GeneralResponse and its message shown; any other body gives
     * the service_issue text over the status line, e.g. "Not Found : 404".
     */
    private fun <T> errorResource(response: Response<*>): Resource<T> =
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val errorResponse = Gson().fromJson(response.errorBody()?.string(), GeneralResponse::class.java)
            Resource.failure(null, errorResponse?.message ?: context.getString(R.string.something_went_wrong))
        } else {
            serviceIssue(response)
        }

    private fun <T> serviceIssue(response: Response<*>): Resource<T> = Resource.error(
        null,
        context.getString(R.string.service_issue) + "\n" + response.raw().message + " : " + response.raw().code
    )

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): RegularBookingVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: this factory always builds a RegularBookingVM.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
