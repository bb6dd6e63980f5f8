/*
 * Shows the amount due for a check-in and lets the user pay by card or by STC Pay, then opens the
 * payment screen. onViewCreated copies the fragment arguments into fields before initUI reads
 * them. Both payment buttons reuse and change the same arguments bundle, adding a selection flag
 * and, for STC Pay, the verification type and mobile number returned by the bottom sheet. The view
 * model is built through an injected assisted factory, with this fragment passed in as both
 * callback receivers.
 */
package com.ats.hospital.presenter.ui.fragments.check_in

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentPaymentMethodsBinding
import com.ats.hospital.domain.model.appointment.GuarantorItem
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.StcVerificationType
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.PaymentActivity
import com.ats.hospital.presenter.ui.bottomsheets.StcPayBottomSheet
import com.ats.hospital.presenter.viewmodels.CheckinVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PaymentMethodsFragment : Hilt_PaymentMethodsFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    lateinit var binding: FragmentPaymentMethodsBinding

    @Inject
    lateinit var viewModelAssistedFactory: CheckinVM.Factory

    /**
     * Created lazily on first access, so the injected factory is already set by then.
     */
    val viewModel: CheckinVM by viewModels {
        CheckinVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var selectedCheckinMode: CheckinModes
    lateinit var meetingId: String
    /**
     * The -1 defaults only last until onViewCreated; a missing key then gives 0, the Bundle
     * default.
     */
    var selectedCompanyId: Int = -1
    var selectedDoctor: Long = -1
    lateinit var guarantorItem: GuarantorItem

    lateinit var amount: String
    lateinit var paymentId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_methods, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, and the cast fails if this
        // key is missing or holds another type.
        selectedCheckinMode = requireArguments().getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        // If the key is missing, null.toString() stores the text "null" instead of throwing.
        meetingId = requireArguments().getString("KEY_MEETING_ID").toString()
        selectedCompanyId = requireArguments().getInt("KEY_SELECTED_TELE_COMPANY")
        selectedDoctor = requireArguments().getLong("KEY_SELECTED_DOCTOR")
        guarantorItem = requireArguments().getSerializable("KEY_GUARANTORS_INFO") as GuarantorItem
        amount = requireArguments().getString("KEY_PAYMENT_AMOUNT").toString()
        paymentId = requireArguments().getString("KEY_PAYMENT_ID").toString()
        // Must run after the fields above are set, because it reads amount.
        initUI()
    }

    private fun initUI() {
        (activity as CheckInActivity).setTitle(getString(R.string.payment))

        // For example, an amount of "150" shows as "150 " followed by the currency string.
        binding.tvAmount.text = amount + " " + getString(R.string.currency)
        // The fragment's own arguments are passed on to the payment screen
        val bundle = requireArguments()

        binding.cardCredit.setOnClickListener {
            // The bundle is the arguments object itself, so this flag persists. Choosing card
            // after STC Pay also keeps the earlier verification type and mobile number.
            bundle.putBoolean("IS_STC_SELECTED", false)
            ActivityHelper.goToActivity(requireActivity(), PaymentActivity::class.java, false, bundle)
        }

        binding.cardStc.setOnClickListener {
            bundle.putBoolean("IS_STC_SELECTED", true)
            // The !! throws if the fragment is not attached to a manager.
            val manager = fragmentManager!!
            val sheet = StcPayBottomSheet.newInstance(bundle)
            sheet.show(manager, sheet.tag)
            // The action is stored on the sheet after show and fires once the user picks a
            // verification type.
            sheet.setBottomSheetActions(object : StcPayBottomSheet.BottomSheetAction {
                override fun onVerificationTypeSelected(type: StcVerificationType, mobileNo: String) {
                    bundle.putSerializable("VERIFICATION_TYPE", type)
                    bundle.putString("STC_MOBILE", mobileNo)
                    ActivityHelper.goToActivity(requireActivity(), PaymentActivity::class.java, true, bundle)
                }
            })
        }
    }

    /**
     * These callbacks are empty, so view-model results and retry taps have no effect on this
     * screen.
     */
    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onSuccess(message: String) {
    }

    override fun onServerErrorRetryClicked() {
    }

    override fun onNoInternetRetryClicked() {
    }
}
