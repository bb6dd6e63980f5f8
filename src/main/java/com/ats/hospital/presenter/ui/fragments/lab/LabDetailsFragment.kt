/*
 * Shows one lab result: it reads a TimelineItem from the arguments, and a DrdPatient as well when
 * opened from the doctor side, then fills the header and loads the result rows through DashboardVM
 * into a list drawn by LabDetailsAdapter. The status of the LiveData returned by the view model
 * sets the card's visibility and the UIState, and the loading, error, no-internet and empty
 * layouts are bound to that UIState in onCreateView. External and diagram attachments open as a
 * PDF screen, an image dialog or an outside viewer, depending on their type. Asking for a row's
 * previous results opens LabHistoryResultsFragment in the host activity's frame.
 */
package com.ats.hospital.presenter.ui.fragments.lab

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLabDetailsBinding
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.LabResultDetailsItem
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.LabDetailsAdapter
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class LabDetailsFragment : Hilt_LabDetailsFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    LabDetailsAdapter.AdapterActionListener {

    lateinit var binding: FragmentLabDetailsBinding
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timelineItem: TimelineItem
    /**
     * Assigned only when isComesFromDoctor is set; getLabResultDetails checks isInitialized to
     * decide which patient id to send.
     */
    lateinit var patientInfo: DrdPatient

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Created lazily on first read, with this fragment passed as two of the factory's arguments.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * The adapter is given this same list instance, so a load clears and refills it in place and
     * then notifies the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private val data = arrayListOf<LabResultDetailsItem>()
    lateinit var adapter: LabDetailsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lab_details, container, false
        )
        // Without a lifecycle owner, bound LiveData such as uiState would not update the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Every state layout watches the same uiState, so a single setUiState call picks which of
        // them is shown.
        binding.lytLoading.loading = viewModel.uiState
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.error = viewModel.serverErrorHint
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        // Registers this fragment so that retry taps come back to onNoInternetRetryClicked and
        // onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if there is no bundle, and the cast fails if KEY_TIMELINE_ITEM
        // is missing or holds another type.
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
        if (isComesFromDoctor) {
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        }
        initUI()
    }

    /**
     * Must run after timelineItem is assigned, because nearly every step reads it.
     */
    private fun initUI() {
        // The host is cast according to the flag, so a host of the other type throws
        // ClassCastException.
        if (!isComesFromDoctor) {
            (activity as SharedActivity).setTitle(getString(R.string.service_cate_labs))
        } else {
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_labs))
        }

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // LABTYPE is parsed with toInt, so a non-numeric value throws NumberFormatException here.
        adapter = LabDetailsAdapter(requireContext(), data, timelineItem.LABTYPE.toInt())
        binding.recList.adapter = adapter
        binding.recList.isNestedScrollingEnabled = false
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)

        binding.tvResultName.text = timelineItem.SERVICENAME?.trim()
        binding.tvDrName.text = timelineItem.DOCTORNAME?.trim()
        // Unlike the service and doctor names, SECTIONNAME is trimmed without a safe call.
        binding.tvClinicName.text = timelineItem.SECTIONNAME.trim()

        binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            timelineItem.SERVICEDATE, "dd-MM-yyyy", "EEEE d MMM yyyy"
        )
        // For example, "14:30" becomes "02:30 PM", with the AM/PM marker following the locale.
        binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
            timelineItem.SERVICETIME, "HH:mm", "hh:mm a"
        )

        getLabResultDetails()
        // Any nonzero flag shows the button and zero hides it; the diagram button follows the same
        // rule.
        binding.tvExternal.visibility =
            if (timelineItem.enableExternalLabs != 0) View.VISIBLE else View.GONE
        binding.tvDiagram.visibility =
            if (timelineItem.enableDiagramsLabs != 0) View.VISIBLE else View.GONE
        binding.tvExternal.setOnClickListener {
            handleAttachmentsActions(
                timelineItem.labsResultexternalsType, timelineItem.labsResultexternals
            )
        }
        binding.tvDiagram.setOnClickListener {
            handleAttachmentsActions(
                timelineItem.labsResultsDiagramType, timelineItem.labsResultsDiagram
            )
        }

        // Unlike the attachment path, this sends a report request instead of a URL and sets
        // KEY_NEED_TO_GENERATE to true.
        binding.ivOpenPdf.setOnClickListener {
            val request = GeneratePDFRequest(
                timelineItem.COMPANYID,
                timelineItem.REPORTNAME,
                timelineItem.REPORTPARAMETERS,
            )

            val bundle = Bundle()
            bundle.putString("KEY_FILE_NAME", timelineItem.serviceItemNo)
            bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
            bundle.putSerializable("KEY_PDF_REQUEST", request)
            bundle.putBoolean("KEY_DO_SHARE", false)

            ActivityHelper.goToActivity(
                requireContext(),
                PdfActivity::class.java,
                false,
                bundle
            )
        }
    }

    /**
     * Every branch builds the URL by appending path to ServerSettings.url(BuildConfig.IMAGE_URL).
     * Type matching is exact and case-sensitive, so "PDF" or "JPG" falls through to the
     * ACTION_VIEW branch.
     */
    fun handleAttachmentsActions(
        type: String,
        path: String
    ) {
        when (type) {
            "pdf" -> {
                val url = ServerSettings.url(BuildConfig.IMAGE_URL) + path
                val bundle = Bundle()
                bundle.putString("KEY_URL", url)
                bundle.putString("KEY_FILE_NAME", timelineItem.serviceItemNo)
                bundle.putBoolean("KEY_NEED_TO_GENERATE", false)
                bundle.putBoolean("KEY_DO_SHARE", false)

                LoggerHelper.error("PDF_URL: $url")

                ActivityHelper.goToActivity(
                    requireContext(),
                    PdfActivity::class.java,
                    false,
                    bundle
                )
            }
            "jpg", "png", "bmp", "gif" -> {
                val url = ServerSettings.url(BuildConfig.IMAGE_URL) + path
                val bundle = Bundle()
                bundle.putSerializable("IMAGE", url)
                // Tells the dialog whether the image is a gif; every other image type gets false.
                if (type == "gif") {
                    bundle.putBoolean("IS_GIF", true)
                } else
                    bundle.putBoolean("IS_GIF", false)

                val newFragment = FullAttachmentImageDialog()
                newFragment.arguments = bundle
                // If fragmentManager is null, the dialog is not shown and nothing else happens.
                fragmentManager?.let { newFragment.show(it, "fragment_alert") }
            }
            else -> {
                val url = ServerSettings.url(BuildConfig.IMAGE_URL) + path
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the URL.
                val request = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(request)
            }
        }
    }

    /**
     * Both retry callbacks repeat the same request through getLabResultDetails.
     */
    override fun onNoInternetRetryClicked() {
        getLabResultDetails()
    }

    override fun onServerErrorRetryClicked() {
        getLabResultDetails()
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onSuccess(message: String) {
    }

    /**
     * When offline, this sets NETWORK_ERROR directly and never calls the view model.
     */
    fun getLabResultDetails() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Uses the doctor's patient when patientInfo was assigned, and otherwise the selected
            // account; the !! throws if no account is selected.
            val patientId = if (::patientInfo.isInitialized)
                patientInfo.patientId.toLong() else
                    DataHelper.getSelectedPatientAccount()?.patientId!!
            // Each call adds another observer to the returned LiveData, bound to the view's
            // lifecycle.
            viewModel.getLabResultDetails(timelineItem, patientId).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.cardView.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        // Earlier rows are cleared first, so a retry does not duplicate them.
                        data.clear()
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.cardView.visibility = View.VISIBLE
                        // The safe cast yields null for null or wrongly typed data, and that case
                        // is then treated as an empty list.
                        val items = it.data as? ArrayList<LabResultDetailsItem>
                        // SUCCESS is set just above and then replaced with EMPTY_LIST when there
                        // are no rows.
                        if (items.isNullOrEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                        } else {
                            data.addAll(items)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    Status.FAILURE -> {
                        binding.cardView.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    // ERROR is handled the same way as FAILURE: the card is hidden and the server
                    // error layout is shown.
                    Status.ERROR -> {
                        binding.cardView.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {
                    }
                }
            }
        } else {
            binding.cardView.visibility = View.INVISIBLE
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onViewPreviousResultsClicked(
        view: View,
        item: LabResultDetailsItem
    ) {
        // This is this fragment's own argument bundle, so the new fragment also gets the timeline
        // item and the patient, if there is one. Because the Bundle object is shared, this
        // fragment's arguments also gain KEY_LAB_RESULT_DETAILS.
        val bundle = requireArguments()
        bundle.putSerializable("KEY_LAB_RESULT_DETAILS", item)

        // The container follows the same flag as the host cast in initUI, so it matches the
        // activity that is actually hosting this fragment.
        FragmentHelper.navigateToFragment(
            requireActivity(),
            fragmentManager,
            if (!isComesFromDoctor) R.id.shared_frame_layout else R.id.details_frame_layout,
            LabHistoryResultsFragment().apply { arguments = bundle },
            true
        )
    }

}
