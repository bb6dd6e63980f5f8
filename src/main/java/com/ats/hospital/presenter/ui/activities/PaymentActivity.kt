/*
 * Runs a payment for a meeting, by card or by STC Pay, through a bound ConnectService provider and
 * PaymentVM backend calls. The flow has three steps: get a checkout ID from the server, submit a
 * provider transaction with that ID, then ask the server for the payment status. A successful
 * status shows a confirmation and returns to MainActivity. Card payments start when validation
 * reports success, and STC payments start by themselves once the provider is bound. The provider
 * binder, the checkout ID and a pending status path are shared across these callbacks, and the
 * service is bound in onStart and released in onStop.
 */
package com.ats.hospital.presenter.ui.activities

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityPaymentBinding
import com.ats.hospital.domain.model.appointment.GuarantorItem
import com.ats.hospital.domain.model.payment.Visit
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.StcVerificationType
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.PaymentVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.StatusBarUtil
import com.ats.hospital.utils.TeleUtils
import com.mindorks.retrofit.coroutines.utils.Status
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.PaymentParams
import com.oppwa.mobile.connect.payment.card.CardPaymentParams
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.ITransactionListener
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import com.oppwa.mobile.connect.service.ConnectService
import com.oppwa.mobile.connect.service.IProviderBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bundle key that lets a pending status-check path survive activity recreation. It is written in
 * onSaveInstanceState and read in onCreate.
 */
private const val STATE_RESOURCE_PATH = "STATE_RESOURCE_PATH"

@AndroidEntryPoint(BaseActivity::class)
class PaymentActivity : Hilt_PaymentActivity(), EmptyLayoutCallbacks, ValidationCallbacks, ITransactionListener {

    lateinit var binding: ActivityPaymentBinding
    
    @Inject
    lateinit var viewModelAssistedFactory: PaymentVM.Factory
    /**
     * The activity itself is handed to the factory twice, and it implements both callback
     * interfaces declared on this class.
     */
    val viewModel: PaymentVM by viewModels {
        PaymentVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Provider binder from ConnectService. It is set in onServiceConnected and cleared in
     * onServiceDisconnected. pay() dereferences it, and onSuccess only goes on while it is
     * non-null.
     */
    var providerBinder: IProviderBinder? = null
    /**
     * Checkout ID whose status still has to be queried once this screen is back in front. A
     * redirect transaction sets it, and onResume consumes and clears it. onNewIntent also clears
     * it, and it survives recreation under STATE_RESOURCE_PATH.
     */
    protected var resourcePath: String? = null
    lateinit var selectedCheckinMode: CheckinModes
    lateinit var meetingId : String
    var selectedDoctor: Long = -1
    var selectedCompanyId: Int = -1
    lateinit var guarantorItem : GuarantorItem
    lateinit var amount : String
    lateinit var paymentId : String
    var isStcSelected: Boolean = false
    /**
     * Last checkout ID returned by the server. transactionCompleted uses it for the status query,
     * so it must be set before pay() submits.
     */
    private lateinit var checkoutId : String
    /**
     * STC checkout start that was held back because the binder was not available yet.
     * onServiceConnected runs it once and clears it.
     */
    private var pendingStcCheckout: (() -> Unit)? = null
    override fun onStart() {
        super.onStart()
        // The service is started as well as bound, and onStop reverses both. Binding here is what
        // makes onServiceConnected fire and set providerBinder.
        val intent = Intent(this, ConnectService::class.java)
        startService(intent)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onResume() {
        super.onResume()
        // The path is copied to a local and the field is cleared before the request, so each
        // stored path triggers only one status check even if onResume runs again.
        val path = resourcePath
        if (path != null) {
            resourcePath = null
            requestPaymentStatus(path)
        }
    }

    override fun onStop() {
        super.onStop()
        unbindService(serviceConnection)
        stopService(Intent(this, ConnectService::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment)
        binding.lifecycleOwner = this
        binding.appBarPayment.payment.viewModel = viewModel
        // The loading layout follows viewModel.uiState. showLoading, hideLoading and the observers
        // below switch that state between LOADING, SUCCESS and SERVER_ERROR.
        binding.appBarPayment.payment.lytLoading.setLoading(viewModel.uiState)

        if (savedInstanceState != null) {
            resourcePath = savedInstanceState.getString(STATE_RESOURCE_PATH)
        }

        // These extras are required, and a missing bundle throws. String extras pass through
        // toString, so an absent one becomes the text "null". getInt gives 0 when the company key
        // is missing.
        selectedCheckinMode =  intent.extras!!.getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        meetingId =  intent.extras!!.getString("KEY_MEETING_ID").toString()
        selectedCompanyId =  intent.extras!!.getInt("KEY_SELECTED_TELE_COMPANY")
        selectedDoctor =  intent.extras?.getLong("KEY_SELECTED_DOCTOR") ?: 0
        guarantorItem =  intent.extras!!.getSerializable("KEY_GUARANTORS_INFO") as GuarantorItem
        amount =  intent.extras!!.getString("KEY_PAYMENT_AMOUNT").toString()
        paymentId =  intent.extras!!.getString("KEY_PAYMENT_ID").toString()
        isStcSelected =  intent.extras!!.getBoolean("IS_STC_SELECTED")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        initUI()
    }

    /**
     * Shows the amount with the currency string, for example "150" followed by it, and routes the
     * back arrow to the cancel confirmation.
     */
    fun initUI() {
        binding.appBarPayment.let{
            it.payment.tvAmount.text = "$amount ${getString(R.string.currency)}"
        }

        binding.appBarPayment.ivBack.setOnClickListener {
            cancelPaymentOrder()
        }

        // In STC mode the card form stays hidden. The checkout is requested with an empty card
        // type, the mobile number, payWithStc 1 and the verification type's value, and pay() later
        // treats the empty card type as STC.
        if (isStcSelected){
            binding.appBarPayment.payment.lytContent.visibility = View.GONE

            val type =  intent.extras!!.getSerializable("VERIFICATION_TYPE") as StcVerificationType
            val mobileNo =  intent.extras!!.getString("STC_MOBILE").toString()

            // The service is bound in onStart, which runs after onCreate, and the binder arrives
            // asynchronously. The one-second wait gives onServiceConnected a chance to set
            // providerBinder. If it is still null after that, the checkout starts once the service
            // connects.
            GlobalScope.async(Dispatchers.IO) {
                // showLoading posts its work to Main, so calling it from this IO coroutine is
                // allowed.
                showLoading()
                delay(1000)
                withContext(Dispatchers.Main) {
                    if (providerBinder != null) {
                        getCheckoutId("", mobileNo, 1, type.value)
                    } else {
                        pendingStcCheckout = { getCheckoutId("", mobileNo, 1, type.value) }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_RESOURCE_PATH, resourcePath)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("TAG", "onNewIntent")
        // Check status if shopper pay via redirect URL.
        if (intent.scheme == "com.example.medcenter.android") {
            val resourcePath = intent.data!!.getQueryParameter("id")!!
            this.resourcePath = null
            requestPaymentStatus(resourcePath)
        } else {
            hideLoading()
        }
    }

    fun showErrorDialog(message: String){
        MessageHelper.showErrorMessage(this@PaymentActivity, message)
    }
    /**
     * Validation passed for the card form. The card type comes from the entered number, the mobile
     * number is sent as the text "null", and both STC flags are sent as -1. If the binder is not
     * connected yet, nothing happens.
     */
    override fun onSuccess(message: String) {
        if (providerBinder != null) {
            val cardType  = TeleUtils.getCardType(binding.appBarPayment.payment.edtCardNo.text.toString())
            getCheckoutId(cardType, "null", -1,-1)
        }

    }

    /**
     * Builds and submits the provider transaction. An empty cardType means STC Pay, which needs
     * only the checkout ID and the STC_PAY brand. Any other value builds card parameters from the
     * form. The result arrives later in transactionCompleted or transactionFailed. A
     * PaymentException from either path hides the loader and shows the card-info error.
     */
    private fun pay(checkoutId: String, cardType: String) {
        showLoading()
        LoggerHelper.error("Now Pay .......");
        LoggerHelper.error("checkoutId: " + checkoutId);
        LoggerHelper.error("cardType" + cardType);
        try {
            if (cardType == ""){
                // Request stcPayParams object
                val transaction =  Transaction(PaymentParams(checkoutId, "STC_PAY"))
                providerBinder!!.submitTransaction(transaction)
            }else{
                // Card payment with the entered card details
                val params = createPaymentParams(checkoutId, cardType)
                val transaction = Transaction(params)
                providerBinder!!.submitTransaction(transaction)
            }
        } catch (e: PaymentException) {
            LoggerHelper.error("Now Pay ....... PaymentException");
            e.printStackTrace()
            hideLoading()
            showErrorDialog(getString(R.string.error_in_card_info))
        }
    }

    /**
     * Reads the card form. Dashes are stripped from the number, and the expiry must be
     * month/two-digit-year, so "07/27" gives month "07" and year "2027". The holder name is fixed
     * and not taken from the form.
     */
    @Throws(PaymentException::class)
    private fun createPaymentParams(
        checkoutId: String,
        cardType: String
    ): CardPaymentParams {
        val cardNumber: String = binding.appBarPayment.payment.edtCardNo.text.toString().replace("-", "")
        val cardExpiryDate: String = binding.appBarPayment.payment.edtExpiry.text.toString()
        val cardExpiryDates = cardExpiryDate.split("/").toTypedArray()
        val cardHolder = "Medcenter Patient"
        val cardCVV: String = binding.appBarPayment.payment.edtCvv.text.toString()

        LoggerHelper.error("createPaymentParams :: " + checkoutId)
        LoggerHelper.error("createPaymentParams :: " + cardType)
        LoggerHelper.error("createPaymentParams :: " + cardHolder)

        return CardPaymentParams(
            checkoutId, cardType, cardNumber, cardHolder, cardExpiryDates[0],
            "20" + cardExpiryDates[1], cardCVV
        )
    }
    /**
     * A resourceId of -1 means there is no string resource, so the raw message is shown. Any other
     * id is resolved with getString.
     */
    override fun onFailure(message: String, resourceId: Int) {
        MessageHelper.showErrorMessage(this@PaymentActivity, if (resourceId != -1) getString(resourceId) else message)
    }

    /**
     * Called by the provider through the listener registered in onServiceConnected, once a
     * submitted transaction is accepted.
     */
    override fun transactionCompleted(transaction: Transaction) {
        Log.e("Telepayment:", "transactionCompleted:: type: " + transaction.transactionType)
        Log.e("Telepayment:", "transactionCompleted:: redirectionURL:   " + transaction.redirectUrl)

        // A SYNC result is complete, so its status is checked at once. Any other type carries a
        // redirect URL that the shopper must open to finish paying.
        if (transaction.transactionType == TransactionType.SYNC ){
            hideLoading()
            // The status request is posted to Main, because UI calls must run there whatever
            // thread the callback arrives on.
            CoroutineScope(Dispatchers.Main).launch {
                requestPaymentStatus(checkoutId)
            }
        }else{
            hideLoading()
            Log.d("STC", transaction.redirectUrl.toString() )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(transaction.redirectUrl)
                )
            )
            // Status is queried with the checkoutId field, which the getCheckoutId SUCCESS branch
            // set before pay() ran. That query runs when the shopper returns to this screen. The
            // redirect back in onNewIntent queries with the returned id instead.
            resourcePath = checkoutId
        }
    }

    /**
     * Shows the provider's errorInfo under the generic failure text. The message is posted to Main
     * so the UI call runs there whatever thread the callback uses.
     */
    override fun transactionFailed(transaction: Transaction, paymentError: PaymentError) {
        LoggerHelper.error("transactionFailed :: " + paymentError.errorMessage)
        LoggerHelper.error("transactionFailed :: " + paymentError.errorCode)
        LoggerHelper.error("transactionFailed :: " + paymentError.errorInfo)
        hideLoading()
        CoroutineScope(Dispatchers.Main).launch {
            MessageHelper.showErrorMessage(this@PaymentActivity, getString(R.string.failed_trans) + "\n" + paymentError.errorInfo)
        }
    }

    /**
     * Non-cancelable alert with a single OK button that only dismisses it.
     */
    protected fun showAlertDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(false)
            .show()
    }

    protected fun showAlertDialog(messageId: Int) {
        showAlertDialog(getString(messageId))
    }

    /**
     * On connect, this activity registers as the transaction listener before the provider is
     * initialized, in TEST mode for debug builds and LIVE mode otherwise. A deferred STC checkout
     * runs only after initialization succeeds. If initialization throws, the checkout stays
     * pending and the exception message is shown.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            providerBinder = service as IProviderBinder
            providerBinder!!.addTransactionListener(this@PaymentActivity)
            try {
                providerBinder!!.initializeProvider(if (BuildConfig.DEBUG) Connect.ProviderMode.TEST else Connect.ProviderMode.LIVE)
                pendingStcCheckout?.let { pendingStcCheckout = null; it() }
            } catch (e: PaymentException) {
                showErrorDialog(e.message!!)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            providerBinder = null
        }
    }

    private fun showErrorDialogS(message: String) {
        runOnUiThread { showAlertDialog(message) }
    }

    /**
     * Back does not call super, so leaving this screen always goes through the cancel
     * confirmation.
     */
    override fun onBackPressed() {
        cancelPaymentOrder()
    }

    /**
     * showLoading and hideLoading post to Main, so they can be called from the IO coroutine and
     * from provider callbacks. Content is made INVISIBLE rather than GONE, so the layout keeps its
     * size.
     */
    fun showLoading(){
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.setUiState(UIState.LOADING)
            binding.appBarPayment.payment.lytContent.visibility = View.INVISIBLE
        }
    }
    fun hideLoading(){
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.setUiState(UIState.SUCCESS)
            binding.appBarPayment.payment.lytContent.visibility = View.VISIBLE
        }
    }

    /**
     * Asks PaymentVM for a checkout ID and observes the result. LOADING hides the content. SUCCESS
     * stores the ID in checkoutId and passes it with the same cardType to pay(), or reports an
     * empty ID. FAILURE and ERROR show the server-error state. When offline, only a no-connection
     * message appears.
     */
    fun getCheckoutId(cardType: String, mobileNo: String, payWithStc: Int,stcMode : Int) {
        LoggerHelper.error("===============  getCheckoutId ================");
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCheckoutId(selectedCompanyId, meetingId, paymentId, amount,cardType, mobileNo, payWithStc,stcMode)?.observe(this@PaymentActivity, Observer { result ->

                when (result.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.appBarPayment.payment.lytContent.visibility = View.INVISIBLE
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        checkoutId = result.data?.result_val!!
                        if (checkoutId.isEmpty()) {
                            binding.appBarPayment.payment.lytContent.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(this@PaymentActivity, "Empty Checkout ID")
                        } else {
                            pay(checkoutId, cardType)
                        }
                    }

                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    else -> {

                    }
                }
            })
        } else {
            MessageHelper.showErrorMessage(this@PaymentActivity, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Queries the server for the outcome of the given checkout ID, with an empty card type in STC
     * mode or the type derived from the card field otherwise. On SUCCESS, a non-empty pError is
     * shown as an error. With no pError and no VISIT entries, an error sheet appears whose OK
     * falls back to checkMeetingStatus. Otherwise the payment counts as done.
     */
    fun requestPaymentStatus(resourcePath: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getPaymentStatus(
                selectedCompanyId,
                meetingId,
                paymentId,
                if (isStcSelected)"" else TeleUtils.getCardType(binding.appBarPayment.payment.edtCardNo.text.toString()),
                resourcePath
            )?.observe(this@PaymentActivity, Observer { result ->

                when (result.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.appBarPayment.payment.lytContent.visibility = View.INVISIBLE
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val response = result.data
                        if (!response?.pError.isNullOrEmpty()){
                            binding.appBarPayment.payment.lytContent.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(this@PaymentActivity, response?.pError ?: getString(R.string.server_error))
                        }else{
                            if (response?.VISIT.isNullOrEmpty()){
                                MessageHelper.showMessage(supportFragmentManager, MessageType.ERROR, result.data?.pError ?: getString(R.string.server_error), false, object : ShowMessageBottomSheet.IDialogActions{
                                    override fun onOkBtnClicked() {
                                        checkMeetingStatus()
                                    }
                                    override fun onCancelBtnClicked() {
                                    }
                                })
                            }else{
                                handleSuccessPayment(response?.VISIT ?: ArrayList())
                            }
                        }
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    else -> {

                    }
                }
            })
        } else {
            MessageHelper.showErrorMessage(this@PaymentActivity, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Asks for the meeting's payment state by check-in mode, company and meeting. Both outcomes
     * end in MainActivity with the stack cleared: at once when pError is empty, or after the user
     * acknowledges the error. When offline, nothing is shown.
     */
    fun checkMeetingStatus(){
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.checkMeetingPayStatusApt(selectedCheckinMode.value, selectedCompanyId, meetingId)?.observe(this@PaymentActivity, Observer { result ->

                when (result.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.appBarPayment.payment.lytContent.visibility = View.INVISIBLE
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        if (result.data?.pError.isNullOrEmpty()){
                            ActivityHelper.goToActivityWithClearTop(this@PaymentActivity, MainActivity::class.java, true)
                        }else{
                            MessageHelper.showMessage(
                                supportFragmentManager,
                                MessageType.ERROR,
                                result.data?.pError.toString(),
                                false,
                                object : ShowMessageBottomSheet.IDialogActions {
                                    override fun onOkBtnClicked() {
                                        ActivityHelper.goToActivityWithClearTop(this@PaymentActivity, MainActivity::class.java, true)
                                    }
                                    override fun onCancelBtnClicked() {
                                    }
                                }
                            )
                        }
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    else -> {

                    }
                }
            })
        }
    }

    /**
     * Cancels the meeting encounter on the server. On SUCCESS it goes to MainActivity whatever
     * pErrorMsgs the response holds.
     */
    fun cancelMeetingEncounter(){
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.cancelMeetingEncounter(selectedCheckinMode.value, selectedCompanyId, meetingId)?.observe(this@PaymentActivity, Observer { result ->

                when (result.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.appBarPayment.payment.lytContent.visibility = View.INVISIBLE
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val response = result.data
                        val errorMessage = response?.pErrorMsgs.toString()
                        ActivityHelper.goToActivityWithClearTop(this@PaymentActivity, MainActivity::class.java, true)
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    else -> {

                    }
                }
            })
        } else {
            MessageHelper.showErrorMessage(this@PaymentActivity, getString(R.string.no_internet_connection))
        }
    }
    /**
     * Confirmation sheet used by both back and the back arrow. Only OK cancels the encounter, and
     * the cancel button leaves the payment screen open.
     */
    fun cancelPaymentOrder(){
        MessageHelper.showMessage(
            supportFragmentManager,
            MessageType.ERROR,
            getString(R.string.are_you_sure_to_cancel_process),
            true,
            object : ShowMessageBottomSheet.IDialogActions {
                override fun onOkBtnClicked() {
                    cancelMeetingEncounter()
                }
                override fun onCancelBtnClicked() {
                }
            }
        )
    }

    override fun onNoInternetRetryClicked() {
    }

    override fun onServerErrorRetryClicked() {
    }

    /**
     * Shows the success text with the amount on its own line. On OK, clinic appointment bookings
     * get a second notice to go to reception before MainActivity opens, and every other check-in
     * mode goes straight to MainActivity.
     */
    fun handleSuccessPayment(list : ArrayList<Visit>){
        MessageHelper.showMessage(
            supportFragmentManager,
            MessageType.SUCCESS,
            "The payment of\n$amount SR\nhas successfully done",
            false,
            object : ShowMessageBottomSheet.IDialogActions {
                override fun onOkBtnClicked() {
                    when(selectedCheckinMode){
                        CheckinModes.BOOK_CLINICS_APPOINTMENTS -> {
                            MessageHelper.showMessage(
                                supportFragmentManager,
                                MessageType.SUCCESS,
                                getString(R.string.go_to_reciption),
                                false,
                                object : ShowMessageBottomSheet.IDialogActions {
                                    override fun onOkBtnClicked() {
                                        ActivityHelper.goToActivityWithClearTop(this@PaymentActivity, MainActivity::class.java, true)
                                    }
                                    override fun onCancelBtnClicked() {

                                    }
                                }
                            )
                        }
                        else ->{
                            ActivityHelper.goToActivityWithClearTop(this@PaymentActivity, MainActivity::class.java, true)
                        }
                    }
                }
                override fun onCancelBtnClicked() {

                }
            }
        )
    }
}
