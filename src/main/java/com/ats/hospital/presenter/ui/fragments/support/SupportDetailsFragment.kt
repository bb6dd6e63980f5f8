package com.ats.hospital.presenter.ui.fragments.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSupportDetailsBinding
import com.ats.hospital.domain.model.complaint.FeedbackImage
import com.ats.hospital.domain.model.support.AttachmentRequest
import com.ats.hospital.domain.model.support.SupportDetailsRequest
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackImagesAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.SupportVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One facility-service request (J50 details): number, category, status, location and text from
 * KEY_SUPPORT_ITEM, and its attachments loaded from the server. A request not yet closed (status
 * "1", new) can be cancelled here; the list is shown again afterwards.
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

    lateinit var request: SupportResponse
    lateinit var imagesAdapter: FeedbackImagesAdapter
    private val images = ArrayList<FeedbackImage>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lytLoading.loading = viewModel.uiState
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request = requireArguments().getSerializable("KEY_SUPPORT_ITEM") as SupportResponse

        (activity as SharedActivity).setTitle(getString(R.string.fragment_support_details_title))
        (activity as SharedActivity).showBackButton(true)

        binding.tvRequestNo.text = request.requestNo.toString()
        binding.tvCategory.text = request.requestType.ifBlank { "-" }
        binding.tvStatus.text = request.statusDesc.ifBlank { "-" }
        binding.tvLocation.text = request.locationDesc.ifBlank { "-" }
        binding.tvDetails.text = request.requestDesc.ifBlank { "-" }
        binding.btnCancel.visibility = if (request.status == STATUS_NEW) View.VISIBLE else View.GONE
        binding.btnCancel.setOnClickListener { cancelRequest() }

        binding.recImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imagesAdapter = FeedbackImagesAdapter(requireContext(), images, false)
        imagesAdapter.setAdapterActions(this)
        binding.recImages.adapter = imagesAdapter

        getAttachments()
    }

    private fun getAttachments() {
        if (!NetworkUtils.isNetworkAvailable()) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.getAttachmentsSupportRequest(
                AttachmentRequest(LanguageUtils.getLanguageId(), request.requestNo)
            )?.collect { resource ->
                if (resource?.status == Status.SUCCESS) {
                    images.clear()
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
        val url = FILE_VIEWER_URL + item.filePath
        val intent = Intent(Intent.ACTION_VIEW)
        if (item.fileType == "pdf") intent.setDataAndType(Uri.parse(url), "application/pdf")
        else intent.data = Uri.parse(url)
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

        /**
         * Where the attachments are served, as FeedbackImagesAdapter shows them.
         */
        private const val FILE_VIEWER_URL =
            "https://files.clinic.example/viewer/FileViewerServlet?filePath="
    }
}
