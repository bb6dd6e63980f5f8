/*
 * Collects a guest's booking details and, before phone verification, fetches a sequence number
 * from the server. The binding's loading, server-error and no-internet layouts follow the view
 * model's UI state, which getSequenceNo updates as the request progresses. initUI sets up the
 * birth-date and gender pickers and starts the first fetch, and both retry callbacks fetch again.
 * When onSuccess is called, the stored sequence number and mobile number form a verification
 * request, which is passed with the guest data to VerificationFragment through this fragment's
 * arguments.
 */
package com.ats.hospital.presenter.ui.fragments.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentFillGuestInfoBinding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.SequenceNoResponse
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.bottomsheets.ChooseGenderBottomSheet
import com.ats.hospital.presenter.ui.dialogs.DateFilterBottomSheet
import com.ats.hospital.presenter.ui.fragments.check_in.VerificationFragment
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FillGuestInfoFragment : Hilt_FillGuestInfoFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentFillGuestInfoBinding
    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory
    /**
     * Created lazily on first access from the injected factory, so it must not be touched before
     * Hilt injection; the fragment itself is passed as both extra factory arguments.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fill_guest_info,
            container,
            false
        )
        // The view lifecycle owner lets LiveData bindings in the layout refresh, and they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Each of these overlay layouts watches the same uiState, so a single setUiState call in
        // getSequenceNo decides which one is shown.
        binding.lytLoading.setLoading(viewModel.uiState)

        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)

        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        // Registers this fragment so the overlay retry buttons reach onNoInternetRetryClicked and
        // onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Toolbar settings are reapplied on every resume, so they are restored after returning to this
     * screen; back finishes the whole activity instead of popping the back stack.
     */
    override fun onResume() {
        super.onResume()
        (activity as BookRegularAppointmentActivity).setTitle("")

        (activity as BookRegularAppointmentActivity).setTitleTextColor(true)

        (activity as BookRegularAppointmentActivity).setStatusBarMode(false)

        (activity as BookRegularAppointmentActivity).getBackButton().setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initUI() {

        binding.lytBirthDate.setOnClickListener {
            openDatePicker()
        }

        binding.lytGender.setOnClickListener {
            // A fresh sheet is created on every tap; the chosen gender is only written into
            // tvGender as text.
            ChooseGenderBottomSheet.newInstance(Bundle()).also { bottomSheetGender ->
                bottomSheetGender.show(
                    childFragmentManager,
                    bottomSheetGender.tag
                )
                bottomSheetGender.setBottomSheetActions(object : ChooseGenderBottomSheet.BottomSheetAction {
                    override fun onGenderSelected(gender: String) {
                        binding.tvGender.text = gender
                    }
                })
            }

        }

        // First fetch; the sequence number must be stored before onSuccess can build a
        // verification request.
        getSequenceNo()

    }


    override fun onNoInternetRetryClicked() {
        getSequenceNo()
    }

    override fun onServerErrorRetryClicked() {
        getSequenceNo()
    }

    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(),binding.root)

        // Requires sequenceNo to hold a numeric string set by a successful getSequenceNo call;
        // when it is null the number is requested again, and non-digits throw NumberFormatException.
        val sequenceNo = viewModel.sequenceNo.get()
        if (sequenceNo == null) {
            getSequenceNo()
            return
        }
        // For example "42" becomes 42.
        val sequence = Integer.parseInt(sequenceNo)
        val mobileNumber: String = viewModel.mobileNo.get().toString()
        // Only the mobile number and the sequence are filled in; the other three numeric fields
        // are -1.
        val getCodeRequest = GetVerificationCodeRequest(-1,mobileNumber, -1,-1, sequence)


        // This fragment's own arguments bundle is filled and handed to VerificationFragment, so
        // both share one bundle; requireArguments throws if no arguments were set.
        requireArguments().apply {
            putSerializable("KEY_GUEST_INFO",viewModel.prepareGuestUser())
            putSerializable("KEY_OTP_TYPE", OTPTypes.GUEST_SIGNUP)
            putSerializable("KEY_GET_OTP_REQUEST", getCodeRequest)
            FragmentHelper.navigateToFragment(
                requireActivity(),
                fragmentManager,
                R.id.book_frame_layout,
                VerificationFragment().also {
                    it.arguments = this
                },
                true
            )
        }

    }

    override fun onFailure(message: String, resourceId: Int) {
        // A resourceId of -1 means there is nothing to show, and the message text is never
        // displayed.
        if (resourceId != -1) {
            MessageHelper.showErrorMessage(requireContext(), getString(resourceId))
        }
    }

    fun getSequenceNo() {
        // When offline, only a message appears and uiState is left unchanged, so the no-internet
        // layout is not triggered from here.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(
                requireContext(), getString(R.string.no_internet_connection)
            )
            return
        }

        viewModel.getSequenceNo().let {
            it.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // INVISIBLE hides the form but keeps its layout space while loading.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        // The safe cast stores null when the data is missing or of another type,
                        // and onSuccess then requests the number again.
                        val sequenceNoResponse = resource.data as? SequenceNoResponse
                        viewModel.sequenceNo.set(sequenceNoResponse?.key)

                    }

                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // Throws if the resource carries no message; the hint is shown by the
                        // server-error layout.
                        viewModel.serverErrorHint.value =
                            ServerErrorModel(resource.message!!)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value =
                            ServerErrorModel(resource.message!!)

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only the month is zero-padded, so 5 March 1990 is shown as "5 / 03 / 1990".
     */
    private fun openDatePicker() {
        DateFilterBottomSheet.newInstance(Bundle()).also { dialogFragment ->
            dialogFragment.newDateResult = { date ->
                val month = if (date.monthValue.toString().length == 1)
                    "0" + date.monthValue.toString()
                else
                    date.monthValue.toString()
                binding.tvBirthdate.text = "${date.dayOfMonth} / $month / ${date.year}"
            }
            try {
                // The picker is not shown while the activity is finishing or destroyed, and any
                // exception from show is ignored, so the picker simply does not open.
                if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    dialogFragment.show(childFragmentManager, "1")
                }
            } catch (e: Exception) {
            }
        }
    }
}
