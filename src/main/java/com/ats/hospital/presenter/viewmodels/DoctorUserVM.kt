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
import com.ats.hospital.domain.model.auth.login.CurrentDoctorResponse
import com.ats.hospital.domain.model.auth.login.DoctorLoginRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenResponse
import com.ats.hospital.domain.model.auth.login.LoginResponse
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.bookApointment.GetBookingCompaniesRequest
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.drdPatientData.DrdPatientRequest
import com.ats.hospital.domain.model.drdPatientData.DrdPatientResponse
import com.ats.hospital.domain.model.drdPatientData.FindPatientRequest
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.domain.model.patientServices.DPatientServicesRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.usecase.auth.GenerateTokenGuestUserUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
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
 * Backs the doctor login (guest token, hospitals, credentials, the doctor's own record), the
 * doctor dashboard (patients list and patient search) and a patient's dashboard (services). The
 * login form's user name and password live here; the form's fingerprint button belongs to the
 * screen's PatientUserVM.
 */
class DoctorUserVM @AssistedInject constructor(
    val generateTokenGuestUserUseCase: GenerateTokenGuestUserUseCase,
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    private val context: Context = getApplication<Application>().applicationContext

    val username = ObservableField<String>()
    val password = ObservableField<String>()

    fun onUsernameTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        username.set(s.toString())
    }

    fun onPasswordTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        password.set(s.toString())
    }

    /**
     * Reports the first missing field, otherwise success with "LOGIN", on which the screen calls
     * login.
     */
    fun onLoginBtnClicked(view: View) {
        if (TextUtils.isEmpty(username.get())) {
            validationCallbacks.onFailure("", R.string.msg_enter_username)
            return
        } else if (TextUtils.isEmpty(password.get())) {
            validationCallbacks.onFailure("", R.string.msg_enter_password)
            return
        }
        validationCallbacks.onSuccess("LOGIN")
    }

    /**
     * The token is stored before success is emitted, so the calls the screen makes next carry it.
     */
    fun generateTokenForGuestUser(): LiveData<Resource<GuestTokenResponse>> = liveData(Dispatchers.IO) {
        val request = GuestTokenRequest(username = "Guest")
        emitApiResponse(context, { failureOf<GuestTokenResponse>(it) { body -> body.errorMessage } }) {
            generateTokenGuestUserUseCase(request).also { response ->
                response.body()?.token?.let { DataHelper.saveToken(it) }
            }
        }
    }

    /**
     * The hospitals of a booking group (BookingModes value), parsed from the answer's result.
     */
    fun getCompanies(groupNo: Int): LiveData<Resource<ArrayList<CompanyItem>>> = liveData(Dispatchers.IO) {
        val request = GetBookingCompaniesRequest(
            languageId = LanguageUtils.getLanguageId(),
            serviceMode = groupNo.toString()
        )
        emitApiResponse(context) {
            val response = repo.getCompanies(request)
            if (response.isSuccessful) {
                val companies: ArrayList<CompanyItem>? = response.body()?.result?.let {
                    Gson().fromJson(it, object : TypeToken<ArrayList<CompanyItem>>() {}.type)
                }
                Response.success(companies ?: ArrayList(), response.raw())
            } else {
                Response.error<ArrayList<CompanyItem>>(response.errorBody()!!, response.raw())
            }
        }
    }

    /**
     * Logs in with the form's user name and password at the chosen hospital group. A refusal comes
     * back as a failure whose data has token "-1" and the reason in errMessage.
     */
    fun login(groupNo: Int): LiveData<Resource<LoginResponse>> = liveData(Dispatchers.IO) {
        val request = DoctorLoginRequest(
            username = username.get().orEmpty(),
            password = password.get().orEmpty(),
            hospital = groupNo,
            deviceToken = DataHelper.getFirebaseToken(),
            language = LanguageUtils.getLanguageId()
        )
        emitApiResponse(context, { failureOf<LoginResponse>(it) { body -> body.errMessage } }) {
            repo.doctorLogin(request)
        }
    }

    /**
     * The logged-in doctor's record, sent with the doctor's token.
     */
    fun getCurrentDoctorInfo(): LiveData<Resource<CurrentDoctorResponse>> = liveData(Dispatchers.IO) {
        emitApiResponse(context, { failureOf<CurrentDoctorResponse>(it) { body -> body.pERRORMSGS } }) {
            repo.currentDoctorLogin()
        }
    }

    /**
     * One page of the doctor's patients of a visit type (VisitTypes value) and unit type
     * (UnitTypes value) between two dates.
     */
    fun getPatientsList(
        doctorInfo: CurrentDoctorResponse,
        visitType: Int,
        unitType: Int,
        fromDate: String,
        toDate: String,
        pageNo: Int,
        pageSize: Int
    ): LiveData<Resource<DrdPatientResponse>> = liveData(Dispatchers.IO) {
        val request = DrdPatientRequest(
            companyNo = doctorInfo.cOMPANYID,
            currPageNo = pageNo,
            dateId = doctorInfo.dATEID,
            doctorId = doctorInfo.eMPLOYEEID,
            fromDate = fromDate,
            langId = LanguageUtils.getLanguageId(),
            pageSizeNo = pageSize,
            toDate = toDate,
            unitType = unitType,
            userId = doctorInfo.uSERID,
            visitType = visitType
        )
        emitApiResponse(context) { repo.getDrdPatients(request) }
    }

    /**
     * Finds the doctor's patients matching a typed or scanned patient code.
     */
    fun getPatientInfo(
        doctorInfo: CurrentDoctorResponse,
        code: String
    ): LiveData<Resource<DrdPatientResponse>> = liveData(Dispatchers.IO) {
        val request = FindPatientRequest(
            companyNo = doctorInfo.cOMPANYID,
            dateId = doctorInfo.dATEID,
            doctorId = doctorInfo.eMPLOYEEID,
            langId = LanguageUtils.getLanguageId(),
            patientCode = code,
            userId = doctorInfo.uSERID
        )
        emitApiResponse(context) { repo.drdFindPatient(request) }
    }

    /**
     * The service categories of one of the doctor's patients, active or not.
     */
    fun getPatientServices(patient: DrdPatient): LiveData<Resource<ArrayList<ActiveServicesItem>>> = liveData(Dispatchers.IO) {
        val request = DPatientServicesRequest(patient.companyId, LanguageUtils.getLanguageId(), patient.patientId.toLong())
        emitApiResponse(context) { repo.getDPatientServices(request) }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): DoctorUserVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds a DoctorUserVM with the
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
