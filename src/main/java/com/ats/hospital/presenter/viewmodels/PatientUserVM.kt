/*
 * Backs the patient login, forgotten-password, OTP, password-reset, sign-up and change-password
 * screens with one shared set of bound form fields. Text-change and checkbox handlers copy widget
 * input into ObservableFields. Click handlers check those fields in a fixed order and send the
 * first problem to validationCallbacks.onFailure as a string resource; otherwise they call
 * onSuccess with a tag. The screen then calls an API method, which returns a new LiveData. When
 * that LiveData is observed, it reads the same fields, calls a use case on Dispatchers.IO, and
 * emits loading followed by success, failure or error.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ats.alahsahospital.domain.model.auth.login.LoginWithNationalIdResponse
import com.ats.alahsahospital.domain.model.auth.login.PatientLoginWithNationalIdRequest
import com.ats.hospital.R
import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.model.auth.login.LoginResponse
import com.ats.hospital.domain.model.auth.login.PatientLoginRequest
import com.ats.hospital.domain.model.users.CheckVerificationCodeResponse
import com.ats.hospital.domain.model.users.CreateMobUserResponse
import com.ats.hospital.domain.model.users.ForgetPasswordRequest
import com.ats.hospital.domain.model.users.ForgetPasswordResponse
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.GetVerificationCodeResponse
import com.ats.hospital.domain.model.users.SetNewPasswordResponse
import com.ats.hospital.domain.model.users.SignUpRequest
import com.ats.hospital.domain.model.users.SignupResponse
import com.ats.hospital.domain.model.users.UpdatePasswordRequest
import com.ats.hospital.domain.usecase.auth.CurrentPatientLoginUseCase
import com.ats.hospital.domain.usecase.auth.PatientLoginUseCase
import com.ats.hospital.domain.usecase.auth.RefreshTokenForFingerprintUseCase
import com.ats.hospital.domain.usecase.patientProfiles.PatientRelativesUseCase
import com.ats.hospital.domain.usecase.support.SupportUseCase
import com.ats.hospital.domain.usecase.users.CheckMobileUserUseCase
import com.ats.hospital.domain.usecase.users.CheckVerificationCodeUseCase
import com.ats.hospital.domain.usecase.users.CreateMobUserUseCase
import com.ats.hospital.domain.usecase.users.GetVerificationCodeUseCase
import com.ats.hospital.domain.usecase.users.ResetPasswordUseCase
import com.ats.hospital.domain.usecase.users.SignupUseCase
import com.ats.hospital.domain.usecase.users.UpdatePasswordUseCase
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.BiometricUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.LoggerHelper
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * The use cases and the Application come from the dependency graph, while the two callback objects
 * are supplied per screen through Factory.create. emptyLayoutCallbacks goes only to BaseVM, and
 * validationCallbacks receives every validation result from the click handlers below.
 */
class PatientUserVM @AssistedInject constructor(
    val patientLoginUseCase: PatientLoginUseCase,
    val currentPatientLoginUseCase: CurrentPatientLoginUseCase,
    val checkMobileUserUseCase: CheckMobileUserUseCase,
    val getVerificationCodeUseCase: GetVerificationCodeUseCase,
    val checkVerificationCodeUseCase: CheckVerificationCodeUseCase,
    val resetPasswordUseCase: ResetPasswordUseCase,
    val signupUseCase: SignupUseCase,
    val patientRelativesUseCase: PatientRelativesUseCase,
    val updatePasswordUseCase: UpdatePasswordUseCase,
    val refreshTokenForFingerprintUseCase: RefreshTokenForFingerprintUseCase,
    val supportUseCase: SupportUseCase,
    val createMobUserUseCase: CreateMobUserUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {
    /**
     * Application context, used for getString in the error texts and passed to the BiometricUtils
     * checks in onFingerprintClicked.
     */
    val context: Context = getApplication<Application>().applicationContext
    /**
     * Minimum mobile number length. The validators reject anything shorter, e.g. "079123456" has 9
     * characters and fails, but this check does not reject longer input.
     */
    private val mobileNoTotalLength = 10
    /**
     * A mobile number of at least mobileNoSubstractionLength characters must begin with one of
     * these three prefixes.
     */
    val mobileStartPrefix = arrayListOf("079", "078", "077")
    /**
     * Number of leading characters compared against mobileStartPrefix. Input shorter than this
     * skips the prefix check and is caught by the length check instead.
     */
    val mobileNoSubstractionLength = 3
    var pattern = Pattern.compile("^[1,2]\\d{9}\$")
    /**
     * Computed on every read through getApplication() and holds no state of its own.
     */
    protected val myContext: Application
        protected get() = getApplication()

    /*Login Normal*/
    val username = ObservableField<String>()
    /**
     * username and password feed both onLoginBtnClicked and the request built in login().
     */
    val password = ObservableField<String>()

    /*Login With MRN*/
    val fileNo = ObservableField<String>()
    /**
     * fileNo and mobileNo are shared by the forgotten-password check, both sign-up steps,
     * checkMobileUser and signupUser. A value typed on one screen therefore stays set for the next
     * while the same view model instance lives.
     */
    val mobileNo = ObservableField<String>()

    /*OTP*/
    var otpNumber = ObservableField<String>()

    /*Profile Details*/
    var email = ObservableField<String>()
    /**
     * Document picked for sign-up. onSignupStep2Clicked refuses to continue while this or its
     * fileURI is null.
     */
    var attachment = ObservableField<FeedbackAttachmentFile?>()
    /**
     * Starts false, so sign-up step 2 fails with accept_agreement until
     * onHospitalPrivacyConfirmationChanged sets it to true.
     */
    var confirmHospitalPrivacy = ObservableField(false)

    /*==============================================================Global For NationalID=====================================================================*/
    val nationalId = ObservableField<String>()

    /**
     * The signature matches TextWatcher.onTextChanged so a layout can bind it directly. Like the
     * other text handlers here, it uses only s and stores its string form, ignoring start, before
     * and count.
     */
    fun onNationalIdTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        nationalId.set(s.toString())
    }

    /*==============================================================Normal Login=====================================================================*/
    /**
     * [onPasswordTextChanged] is when text of password has changed
     */
    fun onPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        password.set(s.toString())
    }

    /**
     * [onUsernameTextChanged] is when text of username has changed
     */
    fun onUsernameTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        username.set(s.toString())
    }

    /*==============================================================Login With FileNo=====================================================================*/
    /**
     * [onFileNoTextChanged] is when text of national id or fileNo has changed
     */
    fun onFileNoTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        fileNo.set(s.toString())
    }

    /**
     * Writes email, which is a separate field from signupEmail; the sign-up checks and the sign-up
     * request read signupEmail only.
     */
    fun onEmailTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        email.set(s.toString())
    }

    /**
     * Same effect as onSignupEmailTextChanged: both write signupEmail, so a layout may bind either
     * one.
     */
    fun onSignUpEmailTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        signupEmail.set(s.toString())
    }

    /**
     * [onMobileNoTextChanged] is when text of mobile number has changed
     */
    fun onMobileNoTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        mobileNo.set(s.toString())
    }

    /*==============================================================OTP For Forget Password=====================================================================*/
    /**
     * [otpCompleted] When OTP completely done
     */
    fun otpCompleted(value: String) {
        // Stores the whole code at once when OTP entry finishes; onVerifyOTPClicked then checks
        // its trimmed length.
        otpNumber.set(value)
    }

    /*==============================================================Reset Password=====================================================================*/
    val resetNewPassword = ObservableField<String>()
    /**
     * Compared against resetNewPassword in onResetPasswordClicked.
     */
    val resetConfirmPassword = ObservableField<String>()

    /**
     * [onResetNewPasswordTextChanged] is when text of resetNewPassword has changed
     */
    fun onResetNewPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        resetNewPassword.set(s.toString())
    }

    /**
     * [onResetConfirmPasswordTextChanged] is when text of resetConfirmPassword has changed
     */
    fun onResetConfirmPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        resetConfirmPassword.set(s.toString())
    }

    /*=================================================================Signup================================================================================================*/
    val signupUsername = ObservableField<String>()
    val signupNationalNum = ObservableField<String>()
    /**
     * Read by onSignupStep2Clicked and by signupUser, and written by both sign-up email handlers.
     */
    val signupEmail = ObservableField<String>()
    val signupFileImage = ObservableField<String>()
    val signupAcceptTerms = ObservableField(false)
    val signupPassword = ObservableField<String>()
    val signupConfPassword = ObservableField<String>()
    /**
     * Sent as imageName by signupUser, with null replaced by an empty string. It is read when that
     * LiveData starts, so its value at observation time is what gets sent.
     */
    var imageNameResponse: String? = null
    fun onSignupUsernameTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        signupUsername.set(s.toString())
    }

    /**
     * Matches CompoundButton.OnCheckedChangeListener so a checkbox can bind it; only isChecked is
     * kept.
     */
    fun onHospitalPrivacyConfirmationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        confirmHospitalPrivacy.set(isChecked)
    }

    /**
     * [onSignupEmailTextChanged] is when text of signupEmail has changed
     */
    fun onSignupEmailTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        signupEmail.set(s.toString())
    }

    fun onSignupPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        signupPassword.set(s.toString())
    }

    fun onSignupConfirmPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        signupConfPassword.set(s.toString())
    }

    /*================================================================Change Password==============================================================================================================*/
    val changeOldPassword = ObservableField<String>()
    val changeNewPassword = ObservableField<String>()
    /**
     * The old, new and confirm fields are checked by onChangePasswordBtnClicked; updatePassword
     * then sends the old and new ones.
     */
    val changeConfNewPassword = ObservableField<String>()
    fun onChangeOldPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        changeOldPassword.set(s.toString())
    }

    fun onChangeNewPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        changeNewPassword.set(s.toString())
    }

    fun onChangeConfirmPasswordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        changeConfNewPassword.set(s.toString())
    }

    /**
     * Only emptiness is checked, username first, so with both fields empty the user sees
     * msg_enter_username. Success sends the tag "LOGIN" with no format rule applied.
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

    /*login with nationalId or mrn*/
    fun onLoginWithNationalIDBtnClicked(view: View) {
        // TextUtils.isEmpty treats null and "" alike, so a field that was never typed into fails
        // here. Passing this guard is what keeps nationalId.get()!! in loginWithNationId from
        // throwing when the screen calls it afterwards.
        if (TextUtils.isEmpty(nationalId.get())) {
            validationCallbacks.onFailure("", R.string.enter_correct_national_id_or_mrn)
            return
        }
        validationCallbacks.onSuccess("LOGIN")
    }

    fun onFingerprintClicked(view: View) {
        // Checks run in the order SDK version, permission, hardware, enrolled fingerprint, and the
        // first false one decides the result. The first three send onFailure with their own
        // message. A missing fingerprint sends onSuccess with "NEED_PERMISSION", and passing all
        // four sends onSuccess with the tag spelled "FINGERPTINT", which the listener must match
        // exactly.
        if (!BiometricUtils.isSdkVersionSupported()) return validationCallbacks.onFailure("", R.string.biometric_error_sdk_not_supported) else if (!BiometricUtils.isPermissionGranted(
                context
            )
        ) return validationCallbacks.onFailure(
            "",
            R.string.biometric_error_permission_not_granted
        ) else if (!BiometricUtils.isHardwareSupported(context)) return validationCallbacks.onFailure(
            "",
            R.string.biometric_error_hardware_not_supported
        ) else if (!BiometricUtils.isFingerprintAvailable(context)) {
            return validationCallbacks.onSuccess("NEED_PERMISSION")
        } else validationCallbacks.onSuccess("FINGERPTINT")
    }

    /*Forget Password Event*/
    fun onForgetPasswordClicked(view: View) {
        // The order sets which message is shown: file number first, then mobile presence, prefix
        // and length.
        if (TextUtils.isEmpty(fileNo.get())) {
            validationCallbacks.onFailure("", R.string.enter_correct_national_id_or_mrn)
            return
        }
        if (TextUtils.isEmpty(mobileNo.get())) {
            validationCallbacks.onFailure("", R.string.enter_mobile_number)
            return
        }
        // The !! relies on the emptiness check above having already returned for null. Worked
        // cases: "0791234567" passes both checks; "0761234567" fails the prefix with
        // mobile_start_error; "07712" passes the prefix but fails the length with
        // enter_valid_mobile_no; "07" is too short to compare and falls through to the length
        // check.
        if (mobileNo.get()?.length!! >= mobileNoSubstractionLength) {
            if (!mobileStartPrefix.contains(
                    mobileNo.get()?.substring(
                        0,
                        mobileNoSubstractionLength
                    )!!
                )
            ) {
                validationCallbacks.onFailure("", R.string.mobile_start_error)
                return
            }
        }
        if (mobileNo.get()?.length!! < mobileNoTotalLength) {
            validationCallbacks.onFailure("", R.string.enter_valid_mobile_no)
            return
        }
        // Success here carries an empty tag, unlike the two login handlers, which send "LOGIN".
        validationCallbacks.onSuccess("")
    }

    fun onVerifyOTPClicked(view: View) {
        if (TextUtils.isEmpty(otpNumber.get())) {
            validationCallbacks.onFailure("", R.string.please_enter_otp)
            return
        }
        // getTrimmedLength drops leading and trailing whitespace and control characters before
        // counting. So "12 3" counts 4 and passes, while " 123 " counts 3 and fails. Only a
        // minimum of 4 is enforced, and non-digits are not rejected.
        if (TextUtils.getTrimmedLength(otpNumber.get()) < 4) {
            validationCallbacks.onFailure("", R.string.please_enter_correct_otp)
            return
        }
        return validationCallbacks.onSuccess("")
    }

    /**
     * No field is checked; this always reports success with an empty tag.
     */
    fun onCreateMobUserClicked(view: View) {
        validationCallbacks.onSuccess("")
    }

    fun onResetPasswordClicked(view: View) {
        if (TextUtils.isEmpty(resetNewPassword.get())) {
            validationCallbacks.onFailure("", R.string.enter_new_password)
            return
        }
        if (TextUtils.isEmpty(resetConfirmPassword.get())) {
            validationCallbacks.onFailure("", R.string.enter_confirm_new_password)
            return
        }
        // Kotlin != on two String? values compares content, so the same text typed separately into
        // both fields matches; both are already known to be non-empty here.
        if (resetNewPassword.get() != resetConfirmPassword.get()) {
            validationCallbacks.onFailure("", R.string.password_not_matched)
            return
        }
        return validationCallbacks.onSuccess("")
    }

    /**
     * Applies the same file-number and mobile checks, in the same order and with the same
     * messages, as onForgetPasswordClicked. A change to the mobile rule must be made here, there,
     * and in onSignupStep2Clicked.
     */
    fun onSignupStep1Clicked(view: View) {
        if (TextUtils.isEmpty(fileNo.get())) {
            validationCallbacks.onFailure("", R.string.enter_correct_national_id_or_mrn)
            return
        }
        if (TextUtils.isEmpty(mobileNo.get())) {
            validationCallbacks.onFailure("", R.string.enter_mobile_number)
            return
        }
        if (mobileNo.get()?.length!! >= mobileNoSubstractionLength) {
            if (!mobileStartPrefix.contains(
                    mobileNo.get()?.substring(
                        0,
                        mobileNoSubstractionLength
                    )!!
                )
            ) {
                validationCallbacks.onFailure("", R.string.mobile_start_error)
                return
            }
        }
        if (mobileNo.get()?.length!! < mobileNoTotalLength) {
            validationCallbacks.onFailure("", R.string.enter_valid_mobile_no)
            return
        }
        return validationCallbacks.onSuccess("")
    }

    /**
     * Checks run in this order: name, email presence, email format, mobile presence, prefix,
     * length, file number, privacy consent, attachment. Only the first failure is reported. Unlike
     * the other validators, this method sends no onSuccess; passing every check launches
     * uploadSignupStep2Image instead.
     */
    fun onSignupStep2Clicked(view: View) {
        if (TextUtils.isEmpty(signupUsername.get())) {
            validationCallbacks.onFailure("", R.string.full_name_must_enter_msg)
            return
        }
        if (TextUtils.isEmpty(signupEmail.get())) {
            validationCallbacks.onFailure("", R.string.email_must_enter_msg)
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(signupEmail.get() ?: "").matches()) {
            validationCallbacks.onFailure("", R.string.invalid_email)
            return
        }
        if (TextUtils.isEmpty(mobileNo.get())) {
            validationCallbacks.onFailure("", R.string.mobile_must_enter_msg)
            return
        }
        if (mobileNo.get()?.length!! >= mobileNoSubstractionLength) {
            if (!mobileStartPrefix.contains(
                    mobileNo.get()?.substring(
                        0,
                        mobileNoSubstractionLength
                    )!!
                )
            ) {
                validationCallbacks.onFailure("", R.string.mobile_start_error)
                return
            }
        }
        if (mobileNo.get()?.length!! < mobileNoTotalLength) {
            validationCallbacks.onFailure("", R.string.enter_valid_mobile_no)
            return
        }
        if (TextUtils.isEmpty(fileNo.get())) {
            validationCallbacks.onFailure("", R.string.enter_correct_national_id_or_mrn)
            return
        }
        // The field starts false and is set only from isChecked, so an unticked box is rejected
        // here with accept_agreement.
        if (confirmHospitalPrivacy.get() == false) {
            validationCallbacks.onFailure("", R.string.accept_agreement)
            return
        }
        if (attachment.get() == null) {
            validationCallbacks.onFailure("", R.string.upload_your_document_passport_or_file)
            return
        }
        // A picked file with no fileURI gets the same message as no file at all.
        if (attachment.get()?.fileURI == null) {
            validationCallbacks.onFailure("", R.string.upload_your_document_passport_or_file)
            return
        }
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // checkNotNull reads the attachment again inside the coroutine and throws
        // IllegalStateException if the attachment was cleared after the checks above.
        viewModelScope.launch {
            uploadSignupStep2Image(
                fileUri = checkNotNull(attachment.get()?.fileURI),
                vm = this@PatientUserVM
            )
        }
    }

    /*Change Password*/
    fun onChangePasswordBtnClicked(view: View) {
        // Checks old, new and confirm, then whether new and confirm are equal. Only the failure
        // for an empty old password is not also logged.
        if (TextUtils.isEmpty(changeOldPassword.get())) {
            validationCallbacks.onFailure("", R.string.msg_enter_old_password)
            return
        }
        if (TextUtils.isEmpty(changeNewPassword.get())) {
            // The same message is also written to the log.
            validationCallbacks.onFailure("", R.string.msg_enter_new_password)
            LoggerHelper.error(msg = context.getString(R.string.msg_enter_new_password))
            return
        }
        if (TextUtils.isEmpty(changeConfNewPassword.get())) {
            validationCallbacks.onFailure("", R.string.msg_enter_conf_new_password)
            LoggerHelper.error(msg = context.getString(R.string.msg_enter_conf_new_password))
            return
        }
        // Compares the content of the two strings; no strength or length rule is applied in this
        // method.
        if (changeNewPassword.get() != changeConfNewPassword.get()) {
            validationCallbacks.onFailure("", R.string.password_confirm_password_should_be_identical)
            LoggerHelper.error(msg = context.getString(R.string.password_confirm_password_should_be_identical))
            return
        }
        validationCallbacks.onSuccess("")
    }
    /*
    * APIs Call
    * */
    fun login(): LiveData<Resource<LoginResponse>> {
        // liveData starts its block on Dispatchers.IO when the LiveData first gets an active
        // observer. Each call to login() returns a fresh LiveData, so observing two of them sends
        // two requests. The fields are read at that moment, not when login() is called.
        return liveData(context = Dispatchers.IO) {
            // Loading is emitted before the network call so observers can show progress first.
            emit(Resource.loading(data = null))
            // A null username or password becomes an empty string through orEmpty rather than
            // throwing; the first positional argument is the fixed value 1.
            val request =
                PatientLoginRequest(
                    1,
                    nickName = username.get().orEmpty(),
                    password = password.get().orEmpty(),
                    tokenNo = DataHelper.getFirebaseToken(),
                    langId = LanguageUtils.getLanguageId()
                )
            // No try/catch surrounds this call, so an exception thrown by the use case ends the
            // block without an error emission.
            val response = patientLoginUseCase.invoke(request)
            //Success API Response
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                // A non-success response with a JSON body is parsed into the same response type
                // and emitted as a failure. checkNotNull throws IllegalStateException if there is
                // no error body at all. OkHttp's ResponseBody.string() consumes the body, so it
                // can be read only once.
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val resMessage =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            LoginResponse::class.java
                        )
                    // The errMessage from the parsed body becomes the message, and the whole
                    // parsed object goes along as data.
                    emit(Resource.failure(data = resMessage, message = resMessage.errMessage))
                } else {
                    // A non-JSON error becomes the HTTP reason phrase and status code, e.g. "Not
                    // Found : 404". With an empty reason phrase it reads " : 404".
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = errorMsg))
                }
            }
        }
    }

    /**
     * Same flow as login(), but it calls patientLoginUseCase.invoke with the national-id request,
     * and a non-JSON error message is prefixed with the service_issue text.
     */
    fun loginWithNationId(): LiveData<Resource<LoginWithNationalIdResponse>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.loading(data = null))
            // nationalId.get()!! throws NullPointerException inside the coroutine if no text was
            // ever entered, so onLoginWithNationalIDBtnClicked must pass first; hospital is the
            // fixed value 1.
            val request =
                PatientLoginWithNationalIdRequest(
                    nationalId = nationalId.get()!!,
                    language = LanguageUtils.getLanguageId(),
                    hospital = 1,
                    deviceToken = DataHelper.getFirebaseToken()
                )
            val response = patientLoginUseCase.invoke(request)
            //Success API Response
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val resMessage =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            LoginWithNationalIdResponse::class.java
                        )
                    emit(Resource.failure(data = resMessage, message = resMessage.errMessage))
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    // The message is the service_issue text, a newline, then the reason and code,
                    // e.g. the service_issue line followed by "Internal Server Error : 500".
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * Sends no form field. A JSON error body is parsed, but the failure message is always the
     * generic something_went_wrong text rather than a field from the body.
     */
    fun getCurrentPatientInfo(): LiveData<Resource<CurrentPatientResponse>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val response = currentPatientLoginUseCase.invoke()
            //Success API Response
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val errorMessageJsonRes =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            CurrentPatientResponse::class.java
                        )
                    val somethingWantWrong = context.getString(R.string.something_went_wrong)
                    emit(
                        Resource.failure(
                            data = errorMessageJsonRes,
                            message = somethingWantWrong
                        )
                    )
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /*Forget Password Check Mobile User Exist for Forget Password*/
    fun checkMobileUser(): LiveData<Resource<ForgetPasswordResponse>> {
        // Both mobileNo and fileNo are asserted with !!, matching the two emptiness checks in
        // onForgetPasswordClicked, which must run first. The failure message comes from the parsed
        // body's value.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val request =
                ForgetPasswordRequest(
                    language = LanguageUtils.getLanguageId(),
                    mobileNo = mobileNo.get()!!,
                    fileNo = fileNo.get()!!
                )
            val response = checkMobileUserUseCase.invoke(request)
            //Success API Response
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val resMessage =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            ForgetPasswordResponse::class.java
                        )
                    emit(Resource.failure(data = resMessage, message = resMessage.value))
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * Takes a ready request from the caller instead of reading fields. Otherwise it follows the
     * same loading, success, failure and error handling, with value as the failure message.
     */
    fun requestVerificationCode(request: GetVerificationCodeRequest): LiveData<Resource<GetVerificationCodeResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val response = getVerificationCodeUseCase.invoke(request)
            //Success API Response
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val resMessage =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            GetVerificationCodeResponse::class.java
                        )
                    emit(Resource.failure(data = resMessage, message = resMessage.value))
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * Everything, including any loading emission, happens in checkVerificationCodeBlock, which
     * gets the three arguments and this view model as vm. This method only fixes the dispatcher
     * and the result type.
     */
    fun checkVerificationCode(
        patientId: Long,
        staffId: Int,
        tempNo: Int
    ): LiveData<Resource<CheckVerificationCodeResponse>> {
        return liveData(Dispatchers.IO) {
            checkVerificationCodeBlock(
                patientId = patientId,
                staffId = staffId,
                tempNo = tempNo,
                vm = this@PatientUserVM
            )
        }
    }

    fun resetPassword(patientId: Long): LiveData<Resource<SetNewPasswordResponse>> {
        return liveData(Dispatchers.IO) {
            // Delegates to resetPasswordEmission, passing this view model, patientId and the
            // LiveDataScope itself as scope.
            resetPasswordEmission(vm = this@PatientUserVM, patientId = patientId, scope = this)
        }
    }

    /**
     * Every field goes through orEmpty, so missing input is sent as empty strings rather than
     * throwing. fileNo is sent as documentNo, and companyId is the fixed value 1.
     */
    fun signupUser(): LiveData<Resource<SignupResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val request =
                SignUpRequest(
                    companyId = 1,
                    documentNo = fileNo.get().orEmpty(),
                    email = signupEmail.get().orEmpty(),
                    fullName = signupUsername.get().orEmpty(),
                    mobileNo = mobileNo.get().orEmpty(),
                    langId = LanguageUtils.getLanguageId(),
                    imageName = imageNameResponse.orEmpty()
                )
            val response = signupUseCase.invoke(request)
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val errorMessageJsonRes =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            SignupResponse::class.java
                        )
                    emit(
                        Resource.failure(
                            data = errorMessageJsonRes,
                            message = errorMessageJsonRes.value
                        )
                    )
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * Only sets the IO dispatcher; patientRelativesBlock receives patientId and this view model.
     */
    fun getPatientRelatives(patientId: Long): LiveData<Resource<Any>> {
        return liveData(context = Dispatchers.IO) {
            patientRelativesBlock(
                patientId = patientId,
                vm = this@PatientUserVM
            )
        }
    }

    /**
     * Unlike signupUser, missing values throw here. checkNotNull raises IllegalStateException when
     * no patient account is selected or when the old or new password field is null, which ends the
     * block after the loading emission.
     */
    fun updatePassword(): LiveData<Resource<Any>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val request =
                UpdatePasswordRequest(
                    hospital = 1,
                    patientId = checkNotNull(DataHelper.getSelectedPatientAccount()?.patientId),
                    oldPassword = checkNotNull(changeOldPassword.get()),
                    newPassword = checkNotNull(changeNewPassword.get())
                )
            val response = updatePasswordUseCase.invoke(data = request)
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                // The error body is read into a SignupResponse, and its value becomes the failure
                // message.
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    val errorMessageJsonRes =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            SignupResponse::class.java
                        )
                    emit(
                        Resource.failure(
                            data = errorMessageJsonRes,
                            message = errorMessageJsonRes.value
                        )
                    )
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * Takes no input. A JSON error body is not parsed: it yields a failure with empty data and an
     * empty message, so the observer gets no server text in that case.
     */
    fun refreshTokenForFingerprint(): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            val response = refreshTokenForFingerprintUseCase.invoke()
            if (response.isSuccessful) {
                emit(Resource.success(data = response.body()))
            } else {
                if (APIUtils.isJsonContentType(checkNotNull(response.errorBody()))) {
                    emit(
                        Resource.failure(
                            data = "",
                            message = ""
                        )
                    )
                } else {
                    var errorMsg: String? =
                        response.raw().message.plus(" : ").plus(response.raw().code)
                    val serviceIssueWarning = context.getString(R.string.service_issue)
                    if (errorMsg == null) errorMsg = context.getString(R.string.something_went_wrong)
                    emit(Resource.error(data = null, message = serviceIssueWarning + "\n" + errorMsg))
                }
            }
        }
    }

    /**
     * The parameters come from the caller rather than the bound fields; createMobUserBlock
     * receives them along with this view model.
     */
    fun createMobUser(
        patientId: Long,
        userName: String,
        password: String,
        email: String
    ): LiveData<Resource<CreateMobUserResponse>> {
        return liveData(context = Dispatchers.IO) {
            createMobUserBlock(
                userName = userName,
                password = password,
                email = email,
                patientId = patientId,
                vm = this@PatientUserVM
            )
        }
    }

    /**
     * Lets a screen build a ViewModelProvider.Factory that passes its own callbacks, which cannot
     * come from the dependency graph. owner is the screen's EmptyLayoutCallbacks.
     */
    companion object {
        /**
         * Passes the three arguments straight to patientUserFactory, so the returned factory
         * builds the view model with this screen's callbacks.
         */
        fun provideFactory(
            assistedFactory: Factory,
            owner: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory =
            patientUserFactory(assistedFactory, owner, validationCallbacks)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): PatientUserVM
    }
}
