/*
 * Backs a card payment screen: it holds the card number, expiry and CVV typed by the user in
 * observable fields, reformats the number and expiry into dash and slash groups as the text
 * changes, trims the CVV, and can name the card brand by matching regular expressions. Pay-now
 * validation checks only that the three fields are non-empty and reports through
 * ValidationCallbacks. Four request methods build a request from their arguments and, for three of
 * them, the language id and selected patient. Each then calls a use case on the IO dispatcher and
 * exposes loading, success, failure or error as LiveData of Resource. The callbacks are supplied
 * at creation through the assisted Factory, which provideFactory wraps for ViewModelProvider.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CancelMeetingEncounterResponse
import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusRequest
import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncountersRequest
import com.ats.hospital.domain.model.payment.CheckoutIdRequest
import com.ats.hospital.domain.model.payment.CheckoutIdResponse
import com.ats.hospital.domain.model.payment.PaymentStatusRequest
import com.ats.hospital.domain.model.payment.PaymentStatusResponse
import com.ats.hospital.domain.usecase.appointment.CancelMeetingEncountersAptUseCase
import com.ats.hospital.domain.usecase.appointment.CheckMeetingPayStatusAptUseCase
import com.ats.hospital.domain.usecase.paymentApi.GetCheckoutIdUseCase
import com.ats.hospital.domain.usecase.paymentApi.GetPaymentStatusUseCase
import com.ats.hospital.presenter.models.CardModel
import com.ats.hospital.presenter.ui.custom.CardUtils
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.LoggerHelper
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlin.text.Regex

/**
 * Dagger injects the four use cases and the Application, while the two callbacks are assisted
 * parameters given per instance; emptyLayoutCallbacks goes straight to BaseVM and
 * validationCallbacks is kept for onPayNowBtnClicked.
 */
class PaymentVM @AssistedInject constructor(
    val getCheckoutIdUseCase: GetCheckoutIdUseCase,
    val getPaymentStatusUseCase: GetPaymentStatusUseCase,
    val cancelMeetingEncountersAptUseCase: CancelMeetingEncountersAptUseCase,
    val checkMeetingPayStatusAptUseCase: CheckMeetingPayStatusAptUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) :
    BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Application context, used for string lookups inside the IO coroutines of the request
     * methods; it is not tied to any screen's lifecycle.
     */
    internal val context: Context = getApplication<Application>().applicationContext

    /**
     * A 4 followed by 12, 15, 16, 17 or 18 digits, so the whole number is 13, 16, 17, 18 or 19
     * digits long; for example a 4 plus fifteen digits is a 16-digit match.
     */
    private val VISA_PATTERN = "^4(?:(?:\\d{12})|(?:\\d{15})|(?:\\d{16})|(?:\\d{17})|(?:\\d{18}))\$"
    /**
     * The leading negative lookahead rejects numbers starting with any listed six-digit prefix
     * before the alternatives are tried; every alternative needs exactly 16 digits except the
     * 5396, 5410 and 5471 branches, which allow 12 to 19 digits in total.
     */
    private val MASTER_PATTERN =
        "^(?!(589004|589283|589311|589229|561257|505874|505878|601073|504997|601030|560332|530514))((5[0-8]\\d{14}\$)|((5396)(\\d{8,15}\$))|((5410)(\\d{8,15}\$))|((5471)(\\d{8,15}\$))|(6[17]\\d{14}\$)|(7[017]\\d{14}\$)|(2[3-6]\\d{14}\$)|(22[3-9]\\d{13}\$)|(222[1-9]\\d{12}\$)|(27[01]\\d{13}\$)|(2720\\d{12}\$))"
    /**
     * One of the listed six-digit prefixes followed by 7 to 13 more digits, so 13 to 19 digits in
     * total.
     */
    private val MADA_PATTERN =
        "^(406996|407197|407395|409201|410685|412565|417633|419593|422817|422818|422819|428331|428671|428672|428673|431361|432328|434107|439954|440533|440647|440795|445564|446393|446404|446672|455036|455708|457865|458456|462220|468540|468541|468542|468543|483010|483011|483012|484783|486094|486095|486096|489318|489319|504300|508160|513213|520058|521076|524130|524514|529415|529741|530060|530906|531095|531196|532013|535825|535989|536023|537767|539931|543085|543357|549760|554180|557606|558848|585265|588845|588846|588848|588849|588850|588982|588983|589005|589206|604906|605141|636120|968201|968202|968203|968204|968205|968206|968207|968208|968209|968210|968211)(\\d{7,13})$"

    /**
     * Sixteen digits plus three dividers make the 19 symbols; with modulo 5 the dividers sit at
     * zero-based indexes 4, 9 and 14.
     */
    private val CARD_NUMBER_TOTAL_SYMBOLS = 19 // size of pattern 0000-0000-0000-0000
    private val CARD_NUMBER_TOTAL_DIGITS = 16 // max numbers of digits in pattern: 0000 x 4
    private val CARD_NUMBER_DIVIDER_MODULO =
        5 // means divider position is every 5th symbol beginning with 1
    private val CARD_NUMBER_DIVIDER_POSITION =
        CARD_NUMBER_DIVIDER_MODULO - 1 // means divider position is every 5th symbol beginning with 0
    private val CARD_NUMBER_DIVIDER = '-'

    /**
     * Tries VISA, MADA and MASTER in that order and returns the first whose whole-string pattern
     * matches, so a MADA number starting with 4 and of a length the VISA pattern accepts comes
     * back as VISA. With no match it returns a CardModel whose brand name and pattern are both
     * empty. The patterns accept digits only, so a number still holding dash dividers matches none
     * of them.
     */
    fun detectCardType(cardNumber: String): CardModel {
        var detectedCard = CardModel("", "")
        val cardModels: MutableList<CardModel> = ArrayList()
        cardModels.add(CardModel("VISA", VISA_PATTERN))
        cardModels.add(CardModel("MADA", MADA_PATTERN))
        cardModels.add(CardModel("MASTER", MASTER_PATTERN))
        for (cardModel in cardModels) {
            val pattern = cardModel.regExp
            val regexp = Regex(pattern)
            if (regexp.matches(cardNumber)) {
                LoggerHelper.error("Discovered: ${cardModel.brandName}")
                detectedCard = cardModel
                break
            }
        }
        return detectedCard
    }

    /**
     * Latest card-number text; both text callbacks write it, so after reformatting it holds the
     * rewritten value.
     */
    val cardNumber = ObservableField<String>()

    fun onCardNumberTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        cardNumber.set(s.toString())
    }

    /**
     * Stores the raw text first; then, when CardUtils reports that the text does not fit the
     * 19-symbol dashed layout, rebuilds it from the digits extracted with a limit of 16 and the
     * divider position 4. Per the constants, 1234567812345678 is meant to become
     * 1234-5678-1234-5678.
     */
    fun afterCardNumberTextChanged(editable: Editable) {
        cardNumber.set(editable.toString())
        if (!CardUtils.isInputCorrect(
                editable,
                CARD_NUMBER_TOTAL_SYMBOLS,
                CARD_NUMBER_DIVIDER_MODULO,
                CARD_NUMBER_DIVIDER
            )
        ) {
            val digits =
                CardUtils.getDigitArray(editable, CARD_NUMBER_TOTAL_DIGITS)!!
            val separatedString = CardUtils.concatString(
                digits,
                CARD_NUMBER_DIVIDER_POSITION,
                CARD_NUMBER_DIVIDER
            )
            // Replacing the Editable notifies its text watchers, so this method can run again on
            // the rewritten text and evaluate the isInputCorrect check anew; the field is set once
            // more so it matches the final text.
            editable.replace(0, editable.length, separatedString)
            cardNumber.set(editable.toString())
        }
    }

    /**
     * Four digits plus one slash give the 5 symbols, with the slash at zero-based index 2.
     */
    private val CARD_DATE_TOTAL_SYMBOLS = 5 // size of pattern MM/YY
    private val CARD_DATE_TOTAL_DIGITS = 4 // max numbers of digits in pattern: MM + YY
    private val CARD_DATE_DIVIDER_MODULO =
        3 // means divider position is every 3rd symbol beginning with 1
    private val CARD_DATE_DIVIDER_POSITION =
        CARD_DATE_DIVIDER_MODULO - 1 // means divider position is every 2nd symbol beginning with 0
    private val CARD_DATE_DIVIDER = '/'

    val cardExpiry = ObservableField<String>()

    fun onCardExpireTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        cardExpiry.set(s.toString())
    }

    /**
     * Same reformat-on-mismatch flow as afterCardNumberTextChanged, but using the 4-digit MM/YY
     * layout and a slash divider.
     */
    fun afterCardExpireTextChanged(editable: Editable) {
        cardExpiry.set(editable.toString())
        if (!CardUtils.isInputCorrect(
                editable,
                CARD_DATE_TOTAL_SYMBOLS,
                CARD_DATE_DIVIDER_MODULO,
                CARD_DATE_DIVIDER
            )
        ) {
            val digits =
                CardUtils.getDigitArray(editable, CARD_DATE_TOTAL_DIGITS)
            val separatedString = CardUtils.concatString(
                digits,
                CARD_DATE_DIVIDER_POSITION,
                CARD_DATE_DIVIDER
            )
            editable.replace(0, editable.length, separatedString)
            cardExpiry.set(editable.toString())
        }
    }

    private val CARD_CVC_TOTAL_SYMBOLS = 4 // max length of the CVC
    val cardCCV = ObservableField<String>()

    fun onCardCVVTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        cardCCV.set(s.toString())
    }

    /**
     * Truncates anything past four characters: typing or pasting 12345 deletes from index 4 and
     * leaves 1234, and the field is updated to the truncated text. Only length is enforced here,
     * not that the characters are digits.
     */
    fun afterCardCVVTextChanged(editable: Editable) {
        cardCCV.set(editable.toString())
        if (editable.length > CARD_CVC_TOTAL_SYMBOLS) {
            editable.delete(CARD_CVC_TOTAL_SYMBOLS, editable.length)
            cardCCV.set(editable.toString())
        }
    }

    /**
     * Builds a CheckoutIdRequest and returns a LiveData whose builder runs on Dispatchers.IO once
     * observed, emitting loading first and then one result. The card-type flag is 1 only when
     * cardType equals the exact string MADA, the brand name detectCardType returns, and 0 for any
     * other value, including an empty one.
     */
    fun getCheckoutId(companyNo:Int,meetingId: String, paymentId: String,
                      amount: String, cardType: String,
                      mobileNo: String,  payWithStc: Int,
                      stcMode: Int
    ): LiveData<Resource<CheckoutIdResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))

            val pLanguageID = LanguageUtils.getLanguageId()
            // The patient id comes from the selected patient account; if none is selected or its
            // id is null, the !! throws NullPointerException inside the builder instead of
            // emitting a Resource.
            val request = CheckoutIdRequest(
                companyNo,
                pLanguageID,
                meetingId,
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                paymentId,
                "android",
                amount,
                "SAR" /*By Default SAR*/,
                "DB" /*By Default DB*/,
                "com.example.medcenter.android",
                if (cardType == "MADA") (1) else (0),
                payWithStc,
                stcMode,
                mobileNo
            )

            // The result is a Retrofit Response, so an HTTP failure shows up as isSuccessful being
            // false rather than as an exception; a thrown exception is not caught in this builder.
            val responseData = getCheckoutIdUseCase.invoke(request)
            if (responseData.isSuccessful)
                emit(Resource.success(responseData.body()))
            else {
                // For a non-2xx response, a JSON error body is parsed with Gson into the same
                // response type and emitted as failure with that object and a generic message.
                // Otherwise the HTTP status text and code, such as Not Found : 404, go on a new
                // line after the service_issue string and are emitted as error with no data.
                if (APIUtils.isJsonContentType(responseData.errorBody()!!)) {
                    val errorObject = Gson().fromJson(
                        responseData.errorBody()?.string(),
                        CheckoutIdResponse::class.java
                    )

                    emit(Resource.failure(errorObject, context.getString(R.string.something_went_wrong)))
                } else {
                    var message =
                        responseData.raw().message + " : " + responseData.raw().code
                    val commonMsg = context.getString(R.string.service_issue)
                    if (message == null) {
                        message = context.getString(R.string.something_went_wrong)
                    }
                    emit(
                        Resource.error(
                            null,
                            commonMsg + "\n" + message
                        )
                    )
                }
            }
        }
    }


    fun getPaymentStatus(companyNo:Int, meetingId: String, paymentId: String, cardType: String, checkoutId: String
    ): LiveData<Resource<PaymentStatusResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            val pLanguageID = LanguageUtils.getLanguageId()
            val request = PaymentStatusRequest(
                companyNo,
                pLanguageID,
                meetingId,
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                paymentId,
                if (cardType == "MADA") (1) else (0),
                "android",
                checkoutId
            )
            // Same retrofit-response handling as getCheckoutId, including the need for a selected
            // patient account.
            val responseData = getPaymentStatusUseCase.invoke(request)
            if (responseData.isSuccessful)
                emit(Resource.success(responseData.body()))
            else {
                if (APIUtils.isJsonContentType(responseData.errorBody()!!)) {
                    val errorObject = Gson().fromJson(
                        responseData.errorBody()?.string(),
                        PaymentStatusResponse::class.java
                    )
                    // Unlike getCheckoutId, the failure message here is the pError value from the
                    // parsed body, converted to a string.
                    emit(Resource.failure(errorObject,errorObject.pError.toString()))
                } else {
                    var message =
                        responseData.raw().message + " : " + responseData.raw().code
                    val commonMsg = context.getString(R.string.service_issue)
                    if (message == null) {
                        message = context.getString(R.string.something_went_wrong)
                    }
                    emit(
                        Resource.error(
                            null,
                            commonMsg + "\n" + message
                        )
                    )
                }
            }
        }
    }
    /**
     * Sends a cancel request for the given meeting under the caller's mode and returns the same
     * loading, success, failure or error sequence as the other request methods.
     */
    fun cancelMeetingEncounter(mode: Int, companyNo:Int, meetingId: String
    ): LiveData<Resource<CancelMeetingEncounterResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))

            val pLanguageID = LanguageUtils.getLanguageId()
            // The request constructor takes its arguments by position in the order mode, platform,
            // patient id, meeting id, company and language, which differs from the other requests;
            // keep this list aligned with CancelMeetingEncountersRequest when changing it.
            val request = CancelMeetingEncountersRequest(
                    mode,
                 "android",
                    DataHelper.getSelectedPatientAccount()?.patientId!!,
                    meetingId,
                    companyNo,
                    pLanguageID
            )

            val responseData = cancelMeetingEncountersAptUseCase.invoke(request)
            if (responseData.isSuccessful)
                emit(Resource.success(responseData.body()))
            else {
                if (APIUtils.isJsonContentType(responseData.errorBody()!!)) {
                    val errorObject = Gson().fromJson(
                        responseData.errorBody()?.string(),
                        CancelMeetingEncounterResponse::class.java
                    )
                    // The failure message comes from the parsed body's pErrorMsgs, converted to a
                    // string.
                    emit(Resource.failure(errorObject,errorObject.pErrorMsgs.toString()))
                } else {
                    var message =
                        responseData.raw().message + " : " + responseData.raw().code
                    val commonMsg = context.getString(R.string.service_issue)
                    if (message == null) {
                        message = context.getString(R.string.something_went_wrong)
                    }
                    emit(
                        Resource.error(
                            null,
                            commonMsg + "\n" + message
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs neither the language id nor the selected patient, so unlike the other three calls it
     * cannot throw on a missing patient account; the request carries only the meeting id, company
     * and mode.
     */
    fun checkMeetingPayStatusApt(mode: Int, companyNo: Int, meetingId: String
    ): LiveData<Resource<ChkMeetingPayStatusResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            val request = ChkMeetingPayStatusRequest(
                    meetingId,
                    companyNo,
                    mode
            )
            val responseData = checkMeetingPayStatusAptUseCase.invoke(request)
            if (responseData.isSuccessful)
                emit(Resource.success(responseData.body()))
            else {
                if (APIUtils.isJsonContentType(responseData.errorBody()!!)) {
                    val errorObject = Gson().fromJson(
                        responseData.errorBody()?.string(),
                        ChkMeetingPayStatusResponse::class.java
                    )
                    // The failure message comes from the parsed body's pError, converted to a
                    // string, as in getPaymentStatus.
                    emit(Resource.failure(errorObject,errorObject.pError.toString()))
                } else {
                    var message =
                        responseData.raw().message + " : " + responseData.raw().code
                    val commonMsg = context.getString(R.string.service_issue)
                    if (message == null) {
                        message = context.getString(R.string.something_went_wrong)
                    }
                    emit(
                        Resource.error(
                            null,
                            commonMsg + "\n" + message
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks number, expiry and CVV in that order and reports only the first empty one;
     * TextUtils.isEmpty treats null, the state before any typing, as empty. Format, length and
     * brand are not checked here, so onSuccess fires for any non-empty values. The expiry failure
     * passes a literal message, while the other two pass a string resource id.
     */
    fun onPayNowBtnClicked(view: View) {
        if (TextUtils.isEmpty(cardNumber.get())) {
            validationCallbacks.onFailure("", R.string.card_number_invalid)
        } else if (TextUtils.isEmpty(cardExpiry.get())) {
            validationCallbacks.onFailure("Expiry date should not be empty")
        } else if (TextUtils.isEmpty(cardCCV.get())) {
            validationCallbacks.onFailure("", R.string.cvc_invalid)
        } else {
            validationCallbacks.onSuccess("")
        }
    }

    /**
     * Dagger generates the implementation; create supplies the two assisted callbacks, while the
     * use cases and Application are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): PaymentVM
    }

    companion object {
        /**
         * Adapts the assisted factory to ViewModelProvider: create ignores modelClass and always
         * builds a PaymentVM with the captured callbacks, so the unchecked cast holds only when
         * PaymentVM is the requested class.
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
}
