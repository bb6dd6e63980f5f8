/*
 * Lets the patient write a follow-up on one complaint and post it. A TextWatcher keeps a character
 * counter in step with the field. submit() checks the trimmed text and the network, disables the
 * button, then collects the Flow from the saveResumption extension below. That extension builds a
 * SaveResumptionRequest from the complaint, the selected patient account and the current language.
 * The complaint is read from the arguments in onViewCreated, so it has to be in the bundle before
 * the view is created.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomsheetAddResumptionBinding
import com.ats.hospital.domain.model.complaint.ComplaintItem
import com.ats.hospital.domain.model.complaint.SaveResumptionRequest
import com.ats.hospital.domain.model.complaint.SaveResumptionResponse
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The patient answers the hospital about a complaint (a resumption request). Opened from the
 * complaints list with KEY_COMPLAINT_ITEM; the text (up to 500 characters) is sent and the sheet
 * closes.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class AddResumptionBottomSheet : Hilt_AddResumptionBottomSheet(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    companion object {
        /**
         * Serves as the counter's denominator and as the limit submit() checks after trimming: 500
         * characters pass and 501 are refused with an error.
         */
        private const val MAX_LENGTH = 500

        @JvmStatic
        fun newInstance(bundle: Bundle) = AddResumptionBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    /**
     * The factory gets this sheet as both callback interfaces, whose overrides at the end are
     * empty, so results are handled only in submit()'s collect block.
     */
    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var binding: BottomsheetAddResumptionBinding
    /**
     * Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var complaint: ComplaintItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetAddResumptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        complaint = requireArguments().getSerializable("KEY_COMPLAINT_ITEM") as ComplaintItem

        binding.ivClose.setOnClickListener { dismiss() }
        // The counter shows the raw length, spaces included, while submit() trims. For example,
        // 498 letters with three spaces around them show 501/500 but can still be sent.
        binding.tvTextCount.text = "0/$MAX_LENGTH"
        binding.edtNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0.
                binding.tvTextCount.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val text = binding.edtNotes.text.toString().trim()
        if (text.isEmpty()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.please_enter_feedback_problem))
            return
        }
        if (text.length > MAX_LENGTH) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.bottomsheet_add_resumption_too_long))
            return
        }
        // Checked before the button is disabled, so an offline attempt leaves the button usable.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // Blocks a second send while the request runs. Only the error branch turns the button back
        // on; success closes the sheet.
        binding.btnSubmit.isEnabled = false
        // Tied to the view's lifecycle, so collection stops if the sheet's view is destroyed
        // mid-request.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveResumption(complaint, text).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {}
                    // NONE is handled the same as SUCCESS: the success message is shown and the
                    // sheet closes.
                    Status.SUCCESS, Status.NONE -> {
                        MessageHelper.showSuccessMessage(
                            requireContext(), getString(R.string.bottomsheet_add_resumption_sent)
                        )
                        dismiss()
                    }
                    else -> {
                        // Any other status is treated as a failure. The button is re-enabled for a
                        // retry, and the server's message is shown, or the generic text when the
                        // message is null.
                        binding.btnSubmit.isEnabled = true
                        MessageHelper.showErrorMessage(
                            requireContext(), resource.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
        }
    }

    /**
     * Left empty; submit() reports the outcome itself.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}
}

/**
 * Sends a resumption request on a complaint, without attachments (saveResumptionRequest).
 * ComplaintVM has no member for this call, so it is made here through the view model's
 * repository, like its own calls.
 */
private suspend fun ComplaintVM.saveResumption(complaint: ComplaintItem, text: String): Flow<Resource<SaveResumptionResponse>> =
    repo.saveResumptionRequest(
        SaveResumptionRequest(
            attachments = arrayListOf(),
            langId = LanguageUtils.getLanguageId(),
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!.toInt(),
            companyId = complaint.companyId ?: DataHelper.getSelectedPatientAccount()?.companyId ?: 0,
            resumption = text,
            complaintNo = complaint.complaintNo ?: 0
        )
    )
