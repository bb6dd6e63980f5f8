/*
 * Shows a radiology image for a timeline item by asking DashboardVM for the image location and
 * loading it into a WebView. onCreateView ties the loading, server-error and no-internet layouts
 * to the view model's uiState. onViewCreated then reads the arguments, and initUI titles the host
 * activity and starts the first request. getRadiologyImage is the one request path, reused by
 * every retry callback; it picks the patient id, observes the result and turns each status into a
 * UIState plus an error hint.
 */
package com.ats.hospital.presenter.ui.fragments.radiology

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentRadiologyImageBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.rads.RadiologyImageResponse
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class RadiologyImageFragment : Hilt_RadiologyImageFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentRadiologyImageBinding
    lateinit var timelineItem: TimelineItem
    lateinit var patientInfo: DrdPatient

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Built lazily on first access, so viewModelAssistedFactory must already be injected by then;
     * the fragment itself fills both remaining provideFactory arguments.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_image, container, false)
        // Needed so LiveData used in the layout expressions updates while this fragment is alive.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        // Routes the retry callbacks of the empty layouts back to this fragment's overrides below.
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be present and a TimelineItem, otherwise the cast throws before any
        // request starts.
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem

        // patientInfo is assigned only on this path and otherwise stays uninitialized, which
        // getRadiologyImage checks to choose the patient id.
        if (isComesFromDoctor)
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient

        initUI()
    }

    private fun initUI() {
        if (!isComesFromDoctor) {
            // Only these two host types get a title and back button here; any other host is left
            // unchanged.
            if (mActivity is SharedActivity) {
                (mActivity as SharedActivity).setTitle(getString(R.string.service_cate_radiology))
                (mActivity as SharedActivity).showBackButton(true)
            } else if (mActivity is MainActivity) {
                (mActivity as MainActivity).setTitle(getString(R.string.service_cate_radiology))
                (mActivity as MainActivity).showBackButton(true)
            }
        } else {
            (mActivity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_radiology))
            (mActivity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (mActivity as DoctorDetailsActivity).onBackPressed()
            }
        }
        // The first load runs once the title is set; later loads come only from the retry
        // callbacks.
        getRadiologyImage()
    }

    override fun onNoInternetRetryClicked() {
        getRadiologyImage()
    }

    override fun onServerErrorRetryClicked() {
        getRadiologyImage()
    }

    /**
     * Validation success needs no action, since the image is already requested.
     */
    override fun onSuccess(message: String) {

    }

    /**
     * A validation failure simply repeats the image request, whatever the message or resource id.
     */
    override fun onFailure(message: String, resourceId: Int) {
        getRadiologyImage()
    }

    fun getRadiologyImage() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Doctor flow uses the passed patient's id converted with toLong(); otherwise the
            // selected patient account is required.
            val patientId = if (this::patientInfo.isInitialized) {
                patientInfo.patientId.toLong()
            } else {
                DataHelper.getSelectedPatientAccount()?.patientId!!
            }

            // Each call registers a new observer bound to the view lifecycle, so it is dropped
            // when the view is destroyed.
            viewModel.getRadiologyImage(timelineItem, patientId).observe(viewLifecycleOwner, {
                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {
                        (it.data as? RadiologyImageResponse)?.let { response ->
                            if (response.key == 0) {
                                // Reached only when response.key is 0; then response.value is
                                // treated as the page URL, and the page needs JavaScript and DOM
                                // storage to render.
                                binding.webView.settings.javaScriptEnabled = true
                                binding.webView.settings.domStorageEnabled = true
                                binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
                                // Leaves the loading state once the image page has been rendered
                                binding.webView.webViewClient = object : WebViewClient() {
                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        super.onPageFinished(view, url)
                                        // The loading layout stays visible until this point, not
                                        // merely until the network response arrives.
                                        viewModel.setUiState(UIState.SUCCESS)
                                    }
                                }
                                binding.webView.loadUrl(response.value)
                            } else {
                                // A non-zero key means response.value carries the message, falling
                                // back to the generic server_error string when it is null.
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.serverErrorHint.value =
                                    ServerErrorModel(response.value ?: getString(R.string.server_error))
                            }

                        } ?: run {
                            // Covers data that is null or not a RadiologyImageResponse.
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value =
                                ServerErrorModel(getString(R.string.server_error))
                        }
                    }

                    Status.FAILURE -> {
                        // FAILURE and ERROR are handled identically, showing the message from the
                        // result.
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    else -> {}
                }
            })
        } else {
            // No request is made offline; the no-internet layout appears and its retry calls back
            // into this method.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

}
