/*
 * Shows the details of one radiology timeline item, whether it is hosted by the shared activity or
 * by the doctor details activity. Arguments supply the item and, in the doctor flow, a patient.
 * The item then drives a details request through the dashboard view model. The view model's UI
 * state drives the loading, server-error and no-internet views. Those views' retry callbacks
 * re-run the same request. Two icons hand the item on to the PDF screen or to the radiology image
 * fragment.
 */
package com.ats.hospital.presenter.ui.fragments.radiology

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentRadiologyDetailsBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.rads.RadiologyResponse
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class RadiologyDetailsFragment : Hilt_RadiologyDetailsFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    lateinit var binding: FragmentRadiologyDetailsBinding
    /**
     * The factory is read only when viewModel is first touched in onCreateView, after Hilt has
     * injected viewModelAssistedFactory.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory
    lateinit var timelineItem: TimelineItem
    lateinit var patientInfo: DrdPatient
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_details, container, false)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout refresh while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The loading, server-error and no-internet views all watch the same UI state LiveData, so
        // setUiState in getDetails picks which one shows.
        binding.lytLoading.setLoading(viewModel.getUiState())
        binding.serverError.setUiStateServerError(viewModel.getUiState())
        binding.serverError.setError(viewModel.getServerErrorHint())
        binding.noInternet.setNoInternetConnection(viewModel.getUiState())

        // Registering here routes the retry buttons to onNoInternetRetryClicked and
        // onServerErrorRetryClicked, which both call getDetails again.
        viewModel.setEmptyLayoutCallbacks(this)


        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before initUI, because getDetails and both click handlers read
        // timelineItem; a missing argument fails at the cast.
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
        if(isComesFromDoctor){
            // Outside the doctor flow patientInfo stays uninitialised, and reading it would throw
            // UninitializedPropertyAccessException.
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        }

        initUI()
    }


    override fun onResume() {
        super.onResume()

        // The title is set again on every resume, for example when returning from the image
        // fragment. The cast must match the flag or a ClassCastException is thrown.
        if(!isComesFromDoctor) {
            (mActivity as SharedActivity).setTitle(getString(R.string.service_cate_radiology))
            (mActivity as SharedActivity).showBackButton(true)
        }else{
            (mActivity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_radiology))
            (mActivity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (mActivity as DoctorDetailsActivity).onBackPressed()
            }
        }

    }

    private fun initUI() {
        if(!isComesFromDoctor) {
            (activity as SharedActivity).setTitle(getString(R.string.service_cate_radiology))
        }else{
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_radiology))
        }

        getDetails()


        binding.ivOpenPdf.setOnClickListener{
            // The report is described by the item's company id, report name and parameters, and
            // the file is named after its service item number.
            val pdfRequest = GeneratePDFRequest(timelineItem.getCOMPANYID(), timelineItem.getREPORTNAME(), timelineItem.getREPORTPARAMETERS())

            val bundle = Bundle()
            bundle.putString("KEY_FILE_NAME", timelineItem.getServiceItemNo())
            bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
            bundle.putSerializable("KEY_PDF_REQUEST", pdfRequest)
            bundle.putBoolean("KEY_DO_SHARE", false)
            ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
        }

        binding.ivImage.setOnClickListener {
            // This is the fragment's own arguments Bundle, not a copy. The image fragment
            // therefore also receives KEY_DR_PATIENT in the doctor flow.
            val bundle = requireArguments()
            bundle.putSerializable("KEY_TIMELINE_ITEM", timelineItem)


            // The container id follows the host: shared_frame_layout in SharedActivity,
            // details_frame_layout in DoctorDetailsActivity.
            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager,if(!isComesFromDoctor) R.id.shared_frame_layout else R.id.details_frame_layout, RadiologyImageFragment().apply { arguments = bundle }, true)
        }
    }

    override fun onNoInternetRetryClicked() {
        getDetails()
    }

    override fun onServerErrorRetryClicked() {
        getDetails()
    }

    fun getDetails(){
        // When offline, no request is made and the no-internet view with its retry is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            // Each call observes a fresh LiveData, and observers are tied to the view lifecycle so
            // they stop when the view is destroyed.
            viewModel.getRadiologyDetails(timelineItem).observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result ->
                    when (result.status) {
                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // ERROR and FAILURE are handled identically and both expect a non-null
                            // message, which becomes the server-error hint.
                            viewModel.getServerErrorHint().value = ServerErrorModel(result.message!!)
                        }
                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.getServerErrorHint().value = ServerErrorModel(result.message!!)
                        }
                        Status.LOADING -> {
                            // INVISIBLE rather than GONE keeps the content's space in the layout
                            // while the loading view shows.
                            binding.lytContent.visibility = View.INVISIBLE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS ->{
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE

                            // The safe cast yields null when data is absent or of another type.
                            val data = result.data as? RadiologyResponse

                            // A key of -1 means there is no report to open
                            if(data != null && data?.key == -1){
                                binding.ivOpenPdf.visibility = View.GONE
                            }else{
                                binding.tvDetails.setText(Html.fromHtml(data?.value, Html.FROM_HTML_MODE_COMPACT))
                            }
                        }

                        else -> {}
                    }

                }
            )
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onSuccess(message: String) {
        
    }

    override fun onFailure(message: String, resourceId: Int) {
        
    }

}
