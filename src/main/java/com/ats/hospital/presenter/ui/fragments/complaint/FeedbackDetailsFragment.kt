/*
 * Shows one complaint in read-only form. The header fields come straight from the ComplaintItem in
 * the arguments. Two independent requests then fill a horizontal attachment strip and a list of
 * follow-ups. Each request goes through a ComplaintVM extension at the bottom of the file, which
 * falls back to the selected patient account's company when the complaint has none. Both lists are
 * owned here and refilled in place before their adapters are notified. Tapping an attachment
 * builds a URL from the image server base and hands it to whatever app can view it.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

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
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.databinding.FragmentFeedbackDetailsBinding
import com.ats.hospital.domain.model.complaint.ComplaintImageRequest
import com.ats.hospital.domain.model.complaint.ComplaintImageResponse
import com.ats.hospital.domain.model.complaint.ComplaintItem
import com.ats.hospital.domain.model.complaint.FeedbackImage
import com.ats.hospital.domain.model.complaint.GetResumptionRequest
import com.ats.hospital.domain.model.complaint.GetResumptionResponse
import com.ats.hospital.domain.model.complaint.ResumptionItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackImagesAdapter
import com.ats.hospital.presenter.ui.adapters.complaint.ResumptionAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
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
 * One complaint or suggestion: number, hospital, status, date, text and the
 * hospital's reply from KEY_COMPLAINT_ITEM, then its attachments and its follow-ups loaded from the
 * server. An attachment opens in the viewer the device has for it.
 */
@AndroidEntryPoint(BaseFragment::class)
class FeedbackDetailsFragment : Hilt_FeedbackDetailsFragment(), FeedbackImagesAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Inflated with DataBindingUtil so the layout's variables, such as lytLoading.loading, can be
     * bound.
     */
    lateinit var binding: FragmentFeedbackDetailsBinding

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    /**
     * The factory gets this fragment as both callback interfaces. Their overrides below are empty,
     * so those callbacks have no effect here.
     */
    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var complaint: ComplaintItem
    lateinit var imagesAdapter: FeedbackImagesAdapter
    /**
     * Passed to imagesAdapter in onViewCreated. getImages() clears and refills this same list,
     * then notifies the adapter.
     */
    private val images = ArrayList<FeedbackImage>()
    lateinit var resumptionAdapter: ResumptionAdapter
    /**
     * Passed to resumptionAdapter. getResumptions() refills it in place, the same way as images.
     */
    private val resumptions = ArrayList<ResumptionItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_details, container, false)
        // Needed so the binding can observe viewModel.uiState, set on the next line, and update
        // the loading layout as it changes.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lytLoading.loading = viewModel.uiState
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments lack a Serializable ComplaintItem under this key.
        complaint = requireArguments().getSerializable("KEY_COMPLAINT_ITEM") as ComplaintItem

        (activity as SharedActivity).setTitle(getString(R.string.fragment_feedback_details_title))
        (activity as SharedActivity).showBackButton(true)

        // Null fields show "-" instead of an empty view.
        binding.tvFeedbackNo.text = complaint.complaintNo?.toString() ?: "-"
        binding.tvTypeLabel.text = getString(R.string.fragment_feedback_details_hospital)
        binding.tvType.text = complaint.companyName ?: "-"
        binding.tvStatus.text = complaint.statusDesc ?: "-"
        // Converts the server's "yyyy-MM-dd HH:mm:ss" text to weekday, day, short month, year and
        // 12-hour time with an AM/PM marker.
        binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            complaint.entryDate, "yyyy-MM-dd HH:mm:ss", "EEEE d MMM yyyy hh:mm a"
        )
        binding.tvDetails.text = complaint.complaint ?: "-"
        // A reply that is empty or only whitespace shows as "-".
        binding.tvReply.text = complaint.replayToPatient.ifBlank { "-" }

        binding.recImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imagesAdapter = FeedbackImagesAdapter(requireContext(), images, false)
        imagesAdapter.setAdapterActions(this)
        binding.recImages.adapter = imagesAdapter

        binding.recResumptions.layoutManager = LinearLayoutManager(requireContext())
        binding.recResumptions.isNestedScrollingEnabled = false
        resumptionAdapter = ResumptionAdapter(requireContext(), resumptions)
        binding.recResumptions.adapter = resumptionAdapter

        // Both calls launch their own coroutines, so the two requests run side by side and neither
        // waits for the other.
        getImages()
        getResumptions()
    }

    private fun getImages() {
        // With no complaint number, no request is made and the strip is left as the layout defines
        // it.
        val complaintNo = complaint.complaintNo ?: return
        // Only this call warns when offline; getResumptions() returns silently, so the user sees
        // one message, not two.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only SUCCESS is acted on. Loading and error states change nothing on screen.
            viewModel.getRequestImages(complaintNo, complaint.companyId).collect { resource ->
                if (resource.status == Status.SUCCESS) {
                    images.clear()
                    // A null result leaves the list empty, and the strip is then hidden.
                    resource.data?.result?.let { images.addAll(it) }
                    imagesAdapter.notifyDataSetChanged()
                    binding.recImages.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun getResumptions() {
        val complaintNo = complaint.complaintNo ?: return
        if (!NetworkUtils.isNetworkAvailable()) return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getResumptions(complaintNo, complaint.companyId).collect { resource ->
                if (resource.status == Status.SUCCESS) {
                    resumptions.clear()
                    // The follow-ups sit one level deeper, in result.resumptionInfoDataList. A
                    // null anywhere along that path counts as no follow-ups.
                    resource.data?.result?.resumptionInfoDataList?.let { resumptions.addAll(it) }
                    resumptionAdapter.notifyDataSetChanged()
                    // The label and the list share one visibility, so the heading never appears
                    // without any rows under it.
                    val visibility = if (resumptions.isEmpty()) View.GONE else View.VISIBLE
                    binding.tvResumptionsLabel.visibility = visibility
                    binding.recResumptions.visibility = visibility
                }
            }
        }
    }

    override fun onItemClicked(view: View, item: FeedbackImage, position: Int) {
        // Plain concatenation: the file path is appended to the server base exactly as it is
        // stored.
        val url = FILE_VIEWER_URL + item.filePath
        val intent = Intent(Intent.ACTION_VIEW)
        // Only a fileType of exactly "pdf" gets an explicit application/pdf type. For every other
        // file, the URI alone decides which app opens it.
        if (item.fileType == "pdf") intent.setDataAndType(Uri.parse(url), "application/pdf")
        else intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.something_went_wrong))
        }
    }

    /**
     * Empty callbacks; both loaders react only to the Flows they collect.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}

    /**
     * FILE_VIEWER_URL is a getter, so ServerSettings.url is evaluated on every attachment tap
     * rather than once.
     */
    companion object {
        /**
         * Where the attachments are served, as FeedbackImagesAdapter shows them.
         */
        private val FILE_VIEWER_URL: String get() = ServerSettings.url(BuildConfig.IMAGE_URL)
    }
}

/**
 * The attachments of one complaint (getRequestImages). ComplaintVM has no member for this call,
 * so it is made here through the view model's repository, like its own calls.
 */
private suspend fun ComplaintVM.getRequestImages(complaintNo: Int, companyId: Int?): Flow<Resource<ComplaintImageResponse>> =
    repo.getRequestImages(
        ComplaintImageRequest(
            complaintNo = complaintNo,
            companyId = companyId ?: DataHelper.getSelectedPatientAccount()?.companyId ?: 0,
            langId = LanguageUtils.getLanguageId()
        )
    )

/**
 * The follow-ups of one complaint (getResumptionList). ComplaintVM has no member for this call,
 * so it is made here through the view model's repository, like its own calls.
 */
private suspend fun ComplaintVM.getResumptions(complaintNo: Int, companyId: Int?): Flow<Resource<GetResumptionResponse>> =
    repo.getResumptionList(
        GetResumptionRequest(
            complaintNo = complaintNo,
            companyId = companyId ?: DataHelper.getSelectedPatientAccount()?.companyId ?: 0,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
            langId = LanguageUtils.getLanguageId()
        )
    )
