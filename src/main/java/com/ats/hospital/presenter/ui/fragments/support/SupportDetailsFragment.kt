/*
 * Shows one support request and offers the actions its status allows. onViewCreated reads the
 * request from the arguments, fills the fixed fields and draws the state from the list item.
 * getDetails and getAttachments then fetch fresh data through SupportVM's use case in the view's
 * lifecycle scope. showState runs again when the details arrive, so it alone decides which
 * controls are visible. Cancelling and rating drive the loading layout through uiState;
 * attachments open in an outside viewer, and the report opens in PdfActivity.
 */
package com.ats.hospital.presenter.ui.fragments.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSupportDetailsBinding
import com.ats.hospital.domain.model.complaint.FeedbackImage
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.support.AttachmentRequest
import com.ats.hospital.domain.model.support.EvaluationRequest
import com.ats.hospital.domain.model.support.SupportDetailsRequest
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackImagesAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.SupportVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One facility-service request: number, category, status, location and text from
 * KEY_SUPPORT_ITEM, then its current state and its attachments loaded from the server. A new
 * request (status "1") can be cancelled here, and the list is shown again; a closed one (status
 * "3") shows the hospital's remarks and its report, and can be rated once.
 */
@AndroidEntryPoint(BaseFragment::class)
class SupportDetailsFragment : Hilt_SupportDetailsFragment(), FeedbackImagesAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentSupportDetailsBinding

    @Inject
    lateinit var viewModelFactory: SupportVM.Factory

    val viewModel: SupportVM by viewModels {
        SupportVM.provideFactory(viewModelFactory, this, this)
    }

    /**
     * The list item passed in. Its requestNo keys every server call and the report.
     */
    lateinit var request: SupportResponse
    lateinit var imagesAdapter: FeedbackImagesAdapter
    /**
     * Owned here and shared with the adapter; getAttachments refills it in place.
     */
    private val images = ArrayList<FeedbackImage>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Only the loading layout is bound. getDetails and getAttachments never set uiState, so
        // they load without it.
        binding.lytLoading.loading = viewModel.uiState
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must put a SupportResponse under this key; otherwise requireArguments or the
        // cast throws.
        request = requireArguments().getSerializable("KEY_SUPPORT_ITEM") as SupportResponse

        (activity as SharedActivity).setTitle(getString(R.string.fragment_support_details_title))
        (activity as SharedActivity).showBackButton(true)

        binding.tvRequestNo.text = request.requestNo.toString()
        // Blank text becomes a dash, so an empty field still shows a value.
        binding.tvCategory.text = request.requestType.ifBlank { "-" }
        binding.tvLocation.text = request.locationDesc.ifBlank { "-" }
        binding.tvDetails.text = request.requestDesc.ifBlank { "-" }
        // The first drawing uses the list item, so the screen works before or without the details
        // call; getDetails draws it again.
        showState(request.status, request.statusDesc, request.closeRemarks, request.evaluateNo)
        binding.btnCancel.setOnClickListener { cancelRequest() }
        binding.btnEvaluate.setOnClickListener { evaluate() }
        binding.btnReport.setOnClickListener { openReport() }

        binding.recImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imagesAdapter = FeedbackImagesAdapter(requireContext(), images, false)
        imagesAdapter.setAdapterActions(this)
        binding.recImages.adapter = imagesAdapter

        // Both requests run in separate coroutines; neither waits for the other.
        getDetails()
        getAttachments()
    }

    private fun showState(status: String?, statusDesc: String?, remarks: String?, rating: String?) {
        // ifBlank turns blank text into null, so both a null and a blank description show a dash.
        binding.tvStatus.text = statusDesc?.ifBlank { null } ?: "-"
        // The controls depend only on status and rating. Status "3" with no rating shows the
        // report button and the rating form. Status "3" with rating "4" shows the report button
        // and the rating text only. Status "1" shows only the cancel button.
        binding.btnCancel.visibility = if (status == STATUS_NEW) View.VISIBLE else View.GONE
        binding.btnReport.visibility = if (status == STATUS_CLOSED) View.VISIBLE else View.GONE
        binding.lytEvaluate.visibility = if (status == STATUS_CLOSED && rating.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.tvRemarks.visibility = if (remarks.isNullOrBlank()) View.GONE else View.VISIBLE
        // The texts are set whatever their visibility; only the visibility depends on whether the
        // values are blank.
        binding.tvRemarks.text = getString(R.string.fragment_support_details_remarks, remarks)
        binding.tvRating.visibility = if (rating.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvRating.text = getString(R.string.fragment_support_details_rating, rating)
    }

    private fun getDetails() {
        // Offline, the list item's state simply stays on screen, with no message.
        if (!NetworkUtils.isNetworkAvailable()) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.getRequestDetails(
                SupportDetailsRequest(LanguageUtils.getLanguageId(), request.requestNo)
            ).collect { resource ->
                val details = resource.data
                // Only a successful response that carries data redraws; loading and failures leave
                // the current state.
                if (resource.status == Status.SUCCESS && details != null) {
                    showState(details.status, details.statusDesc, details.closeRemarks, details.evaluateNo)
                }
            }
        }
    }

    private fun evaluate() {
        // When no button is checked, checkedRadioButtonId is -1 and findViewById finds nothing, so
        // null means no rating was chosen.
        val checked = binding.rgRating.findViewById<RadioButton>(binding.rgRating.checkedRadioButtonId)
        if (checked == null) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.fragment_support_details_choose_rating))
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // The rating sent is the checked button's own text read as an integer, so each button's
        // label must be a number.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.evaluateRequest(
                EvaluationRequest(LanguageUtils.getLanguageId(), request.requestNo, checked.text.toString().toInt())
            ).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showSuccessMessage(requireContext(), resource.data ?: "")
                        // The details are fetched again, so showState hides the rating form once
                        // the server returns the rating.
                        getDetails()
                    }
                    else -> {
                        // SUCCESS here only ends the loading state; the error is shown as a
                        // message.
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showErrorMessage(
                            requireContext(), resource.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
        }
    }

    /** The request's report, generated by the server and shown by PdfActivity. */
    private fun openReport() {
        val bundle = Bundle()
        // The file name carries the request number; for example, request 42 gives
        // support_request_42.
        bundle.putString("KEY_FILE_NAME", "support_request_${request.requestNo}")
        bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
        // The server builds REPORT_NAME for the selected account's company, with this request's
        // number as its parameter. companyId is null when no account is selected.
        bundle.putSerializable(
            "KEY_PDF_REQUEST",
            GeneratePDFRequest(DataHelper.getSelectedPatientAccount()?.companyId, REPORT_NAME, "requestNo=${request.requestNo}")
        )
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    private fun getAttachments() {
        if (!NetworkUtils.isNetworkAvailable()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // The call may return null, and then nothing is collected. Each success replaces all
            // attachments.
            viewModel.supportUseCase.getAttachmentsSupportRequest(
                AttachmentRequest(LanguageUtils.getLanguageId(), request.requestNo)
            )?.collect { resource ->
                if (resource?.status == Status.SUCCESS) {
                    images.clear()
                    // Attachments without a path are skipped. A path ending in .pdf, in any letter
                    // case, is typed pdf; every other path is typed image. For example, scan.PDF
                    // counts as pdf.
                    resource.data?.forEach { attachment ->
                        val path = attachment.filePath ?: return@forEach
                        images.add(
                            FeedbackImage(
                                fileType = if (path.endsWith(".pdf", true)) "pdf" else "image",
                                filePath = path
                            )
                        )
                    }
                    imagesAdapter.notifyDataSetChanged()
                    // The strip is hidden when no attachment has a path.
                    binding.recImages.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun cancelRequest() {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.cancelSupportRequest(
                SupportDetailsRequest(LanguageUtils.getLanguageId(), request.requestNo)
            ).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    // NONE is handled like SUCCESS: the cancel counts as done, and the screen pops
                    // back to the one below it.
                    Status.SUCCESS, Status.NONE -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showSuccessMessage(
                            requireContext(), getString(R.string.fragment_support_details_cancelled)
                        )
                        parentFragmentManager.popBackStack()
                    }
                    else -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showErrorMessage(
                            requireContext(), resource.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
        }
    }

    override fun onItemClicked(view: View, item: FeedbackImage, position: Int) {
        // The stored path is appended to FILE_VIEWER_URL; for example, a path docs/a.pdf opens
        // FILE_VIEWER_URL followed by docs/a.pdf.
        val url = FILE_VIEWER_URL + item.filePath
        val intent = Intent(Intent.ACTION_VIEW)
        // A PDF gets an explicit MIME type so a PDF viewer can handle it; other files are matched
        // by the URL alone.
        if (item.fileType == "pdf") intent.setDataAndType(Uri.parse(url), "application/pdf")
        else intent.data = Uri.parse(url)
        // With no app able to open the file, startActivity throws ActivityNotFoundException, which
        // becomes an error message.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.something_went_wrong))
        }
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}

    companion object {
        /**
         * The status of a request nobody has taken up yet, the only one that can be cancelled.
         */
        private const val STATUS_NEW = "1"

        /** The status of a request the hospital has done, the only one that can be rated. */
        private const val STATUS_CLOSED = "3"

        /** The report the server generates for one request (reportParameters "requestNo=<no>"). */
        private const val REPORT_NAME = "SUPPORT_REQUEST"

        /**
         * Where the attachments are served, as FeedbackImagesAdapter shows them.
         */
        private val FILE_VIEWER_URL: String get() = ServerSettings.url(BuildConfig.IMAGE_URL)
    }
}
