/*
 * Lets a patient pick a clinic and send a written feedback note for it. The clinic is chosen on a
 * clinic list screen, which hands back the clinic and its company through the "GET_CLINIC"
 * fragment result. The send button checks the input, then calls the view model and observes the
 * LiveData it returns. The loading, server error and no-internet layouts all follow the view
 * model's uiState, which each status updates as it arrives. A response key of 1 shows a success
 * message whose OK button leaves the screen; any other response shows the server's message.
 */
package com.ats.hospital.presenter.ui.fragments.general

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentFeedbackBinding
import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.feedback.FeedbackResponse
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.ui.fragments.booking.RegularClinicsListFragment
import com.ats.hospital.presenter.viewmodels.GeneralVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_FeedbackFragment base class, which injects viewModelFactory when the
 * fragment attaches, so it is set before the viewModels delegate below first builds the view
 * model.
 */
@AndroidEntryPoint(Fragment::class)
class FeedbackFragment : Hilt_FeedbackFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    lateinit var binding: FragmentFeedbackBinding
    @Inject
    lateinit var viewModelFactory: GeneralVM.Factory
    /**
     * Built lazily on first access; this fragment is passed to provideFactory as both its second
     * and third arguments.
     */
    val viewModel: GeneralVM by viewModels {
        GeneralVM.provideFactory(viewModelFactory, this, this)
    }
    /**
     * Stays uninitialized until the result listener runs; validate() tests isInitialized so
     * submitFeedback never reads it unset.
     */
    lateinit var  selectedClinic : ClinicItem
    /**
     * Assigned in the same listener call as selectedClinic, so once the clinic check passes, the
     * company is set too.
     */
    lateinit var selectedCompany : CompanyItem
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_feedback,
            container,
            false
        )
        // Lets bound LiveData from the view model update the layout on the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // These layouts all observe the same uiState, so one setUiState call in submitFeedback
        // switches the loading, server error and no-internet views together.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        // Routes the view model's empty-layout events here; the retry handlers below do nothing.
        viewModel.emptyLayoutCallbacks = this


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get clinic
        setFragmentResultListener("GET_CLINIC") { requestKey, bundle ->
            val clinic = bundle.getSerializable("KEY_SELECTED_CLINIC") as ClinicItem
            // If a key is missing or holds another type, the non-null cast throws.
            selectedCompany = bundle.getSerializable("KEY_SELECTED_COMPANY") as CompanyItem
                        binding.tvClinicName.text = clinic.lookupName
            selectedClinic = clinic
        }
        initUI()
    }

    /**
     * Runs on every resume, including when coming back from the clinic list. It clears the title
     * and rebinds the shared back button, and it throws if the host activity is not a
     * SharedActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle("")
        (activity as SharedActivity).getBackButton().setOnClickListener {
            (activity as SharedActivity).onBackPressed()
        }

    }
    private fun initUI(){
        /* --------- select clinic filed ----------*/
        binding.lytSelectClinic.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("KEY_SELECTED_BOOKING_MODE", BookingModes.MOB_APPS.value)
            // With this flag set, the chosen clinic is expected back through the "GET_CLINIC"
            // listener rather than a further booking flow.
            bundle.putBoolean("KEY_RETURN_TO_PREV_SCREEN", true)
            val fragment = RegularClinicsListFragment()
            fragment.arguments=bundle
            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager,
                R.id.shared_frame_layout, fragment, true)
        }
        /* ---------------- send button -------------*/
        binding.btnSend.setOnClickListener {
            if (validate())
                submitFeedback()
        }

    }
    /**
     * Checks run in order, and only the first failure is shown. Notes of only spaces pass, since
     * isEmpty does not trim.
     */
    fun validate() : Boolean{
        if(!::selectedClinic.isInitialized){
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.should_select_clinic))
            return false
        }
        if(binding.edtNotes.text.isEmpty()){
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.provide_feedback))
            return false
        }
        return true
    }

    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onServerErrorRetryClicked() {
    }

    override fun onNoInternetRetryClicked() {
    }
    fun submitFeedback(){
        // When offline, only an error message is shown and uiState is left unchanged.
        if (NetworkUtils.isNetworkAvailable()) {
        // Each tap starts a new request and a new observer. The company's groupNo and the clinic's
        // lookupID identify the target.
        viewModel.submitPatientComplains(selectedCompany.groupNo, selectedClinic.lookupID, binding.edtNotes.text.toString()).observe(viewLifecycleOwner) { resources ->
            when (resources.status) {
                Status.LOADING -> {
                    // Content is hidden so the loading layout, driven by UIState.LOADING, is shown
                    // alone.
                    binding.lytContent.visibility = View.INVISIBLE
                    viewModel.setUiState(UIState.LOADING)
                }
                Status.SUCCESS -> {
                    binding.lytContent.visibility = View.VISIBLE
                    viewModel.setUiState(UIState.SUCCESS)
                    // The safe cast yields null when the data is null or another type; key then
                    // fails the check, and the else branch falls back to the server_error string.
                    val response = resources.data as? FeedbackResponse
                    if (response?.key==1) {
                        MessageHelper.showMessage(requireFragmentManager(), MessageType.SUCCESS, getString(R.string.feedback_send_successfully), false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                // leave the screen once the feedback is sent
                                override fun onOkBtnClicked() {
                                    // Closes this screen and returns to the previous one.
                                    requireActivity().onBackPressed()
                                }

                                override fun onCancelBtnClicked() {
                                }
                            })
                    } else
                        MessageHelper.showMessage(
                            requireFragmentManager(),
                            MessageType.ERROR,
                            response?.value?:getString(R.string.server_error),
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onOkBtnClicked() {
                                }

                                override fun onCancelBtnClicked() {
                                }
                            })
                }
                Status.FAILURE -> {
                    binding.lytContent.visibility = View.VISIBLE
                    // UIState.SUCCESS here only hides the overlay layouts so the error message
                    // shows over the content. The !! throws if the failure carries no message.
                    viewModel.setUiState(UIState.SUCCESS)
                    MessageHelper.showErrorMessage(requireContext(), resources.message!!)
                 }
                Status.ERROR -> {
                    binding.lytContent.visibility = View.VISIBLE
                    viewModel.setUiState(UIState.SUCCESS)
                    MessageHelper.showErrorMessage(requireContext(), resources.message!!)
                               }
                else -> {}
            }

        }
        }else{
            MessageHelper.showErrorMessage(requireContext(),getString(R.string.no_internet_connection))
        }
    }

}
