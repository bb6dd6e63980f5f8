/*
 * Shows a summary of one chosen appointment (doctor, clinic, date, time and patient) read from the
 * fragment arguments, then runs a two-step booking request against RegularBookingVM. The flow
 * starts from the ValidationCallbacks onSuccess hook. It first asks for an appointment message. An
 * empty message saves at once; a non-empty one is shown in a ConfirmAppointmentBottomSheet whose
 * confirm action saves. The save result is written into this fragment's own arguments bundle and
 * passed to SaveAppointmentDialog. On every LiveData emission, the view model's UI state and the
 * content layout's visibility are switched together.
 */
package com.ats.hospital.presenter.ui.fragments.booking

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentReviewApptInfoBinding
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentResponse
import com.ats.hospital.domain.model.bookApointment.TimeSlotItem
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.bottomsheets.ConfirmAppointmentBottomSheet
import com.ats.hospital.presenter.ui.dialogs.SaveAppointmentDialog
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ReviewAppointmentInfoFragment : Hilt_ReviewAppointmentInfoFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    //============Binding-----------------------------------

    private var _binding: FragmentReviewApptInfoBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    //==========View Model===================================
    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory
    /**
     * Scoped to this fragment and built lazily through the assisted factory on first access, which
     * happens in onCreateView; this fragment is passed for both trailing arguments.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    //==============Members=====================================

    lateinit var selectedClinic: ClinicItem
    lateinit var selectedResource: AppointmentResourceItem
    /**
     * Stays 0 if the argument key is missing, since Bundle.getInt returns 0 for an absent key.
     */
    var selectedBookingMode: Int = 0
    lateinit var selectedCompany: CompanyItem
    lateinit var selectedTimeSlot: TimeSlotItem


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_review_appt_info,
            container,
            false
        )
        // Needed so LiveData expressions in the layout observe and refresh on the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading, server-error and no-internet layouts all read the same uiState, so one
        // setUiState call switches between them.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key must be present with the right type; a missing value makes the non-null cast
        // throw and the screen crashes.
        selectedClinic = requireArguments().getSerializable("KEY_SELECTED_CLINIC") as ClinicItem
        selectedResource =
            requireArguments().getSerializable("KEY_SELECTED_RESOURCE") as AppointmentResourceItem
        selectedBookingMode = requireArguments().getInt("KEY_SELECTED_BOOKING_MODE")
        selectedCompany = requireArguments().getSerializable("KEY_SELECTED_COMPANY") as CompanyItem
        selectedTimeSlot = requireArguments().getSerializable("KEY_SELECTED_TIME_SLOT") as TimeSlotItem

        initUI()
    }

    private fun initUI() {
        binding.tvDrName.text = selectedResource.doctorName.trim()
        binding.tvSpeciality.text = selectedResource.jobName?.trim()
        binding.tvClinicName.text = selectedResource.clinicName.trim()
        // Converts a day-month-year numeric date into weekday name, day, short month name and
        // year, using the device locale.
        binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            selectedTimeSlot.slotDate,
            "dd-MM-yyyy",
            "EEEE d MMM yyyy"
        )
        binding.tvTime.text = selectedTimeSlot.slotTimeFrom + " - " + selectedTimeSlot.slotTimeTo
        binding.ivIcon.setImageURI(
            Uri.parse(
                GeneralUtils.getDoctorImage(
                    selectedResource.doctorCode,
                    selectedResource.doctorImage
                )
            )
        )
        // Fallback drawable when the remote image fails: gender "1" gives the male icon, any other
        // value, including null, gives the female icon.
        binding.ivIcon.hierarchy.setFailureImage(
            requireContext().run {
                if (selectedResource.doctorGender == "1") getDrawable(R.drawable.ic_doctor_male)
                else getDrawable(R.drawable.ic_doctor_female)
            }
        )

        // Patients see the selected account's data, guests their own registration data
        binding.tvPatientName.text = if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            // Uses the English or secondary-language name by locale; with no selected account the
            // text becomes null and the view shows nothing.
            if (LanguageUtils.isEng()) DataHelper.getSelectedPatientAccount()?.patientName
            else DataHelper.getSelectedPatientAccount()?.patientNameS
        } else "${DataHelper.getGuestUserInfo().firstName} ${DataHelper.getGuestUserInfo().familyName}"

        // For a patient with no selected account, the safe call yields null and toString turns it
        // into the literal text "null".
        val patientId =
            if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) DataHelper.getSelectedPatientAccount()?.patientId.toString() else DataHelper.getGuestUserInfo().tempCode

        binding.tvPatientNo.text =
            getString(R.string.patient_no) + " " + patientId

        // Word order of period and label is reversed for non-English locales.
        binding.tvPeriod.text = if (LanguageUtils.isEng()) {
            selectedTimeSlot.periodDesc + " " + getString(R.string.appointment)
        } else
            getString(R.string.appointment) + " " + selectedTimeSlot.periodDesc


    }

    //****************Overridden Function********************************************

    override fun onResume() {
        super.onResume()
        // Matches the host activity by exact simple class name; any host other than MainActivity
        // is cast to BookRegularAppointmentActivity, and that cast throws if the host is neither.
        if (activity?.javaClass?.simpleName.equals("MainActivity", ignoreCase = false)) {
            (mActivity as MainActivity).setTitle(getString(R.string.review_appt))
        } else {
            (mActivity as BookRegularAppointmentActivity).setTitle(getString(R.string.review_appt))
            (mActivity as BookRegularAppointmentActivity).setTitleTextColor(false)
            (mActivity as BookRegularAppointmentActivity).setStatusBarMode(true)
        }
    }

    //===############################## CallBack####################################3
    override fun onFailure(message: String, resourceId: Int) {

    }

    /**
     * Entry point of the booking flow; the message argument is ignored.
     */
    override fun onSuccess(message: String) {
        getAppointmentMessage()
    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {
    }

    /**
     * Checks connectivity before calling; each call registers a new observer on the LiveData it
     * returns, so repeated calls add more observers.
     */
    fun getAppointmentMessage() {
        if (NetworkUtils.isNetworkAvailable())
            viewModel.getAppointmentMessage(
                selectedResource.resourceId,
                selectedCompany.lookupID.toInt()
            ).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        // Content is hidden while loading and shown again in every terminal branch
                        // below.
                        binding.lytContent.visibility = View.INVISIBLE

                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        val appointment = resource.data
                        // The double-bang throws when the data or its message is null; an empty
                        // string skips confirmation and saves directly.
                        if (appointment?.message!!.isEmpty()) {
                            saveAppt()
                        } else {
                            val bundle = Bundle()
                            bundle.putString("MESSAGE", appointment?.message)
                            val sheet = ConfirmAppointmentBottomSheet.newInstance(bundle)
                            sheet.show(childFragmentManager, sheet.tag)
                            // The action is attached after show; the sheet calls back
                            // onConfirmClicked, which performs the same save as the empty-message
                            // path.
                            sheet.setDialogAction(
                                object : ConfirmAppointmentBottomSheet.IDialogActions {
                                    override fun onConfirmClicked() {
                                        saveAppt()
                                    }
                                }
                            )
                        }
                    }
                    Status.FAILURE -> {
                        // FAILURE and ERROR both reset the state to SUCCESS so the loading or
                        // error layouts do not cover the content. Only a toast-style message is
                        // shown, and the message must be non-null.
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), resource.message!!)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), resource.message!!)
                    }
                    else -> {}
                }
            } else MessageHelper.showErrorMessage(
            requireContext(),
            getString(R.string.no_internet_connection)
        )
    }

    /**
     * Sends the booking with the mode, company, doctor resource and slot serial taken from the
     * arguments; the company lookup ID is parsed with toInt, which throws on non-numeric text.
     */
    fun saveAppt() {
        if (NetworkUtils.isNetworkAvailable())
            viewModel.saveAppointmentWithId(
                bookingType = selectedBookingMode,
                companyId = selectedCompany.lookupID.toInt(),
                doctorSeq = selectedResource.resourceId,
                scheduleDetailSerial = selectedTimeSlot.slotSerial
            ).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.lytContent.visibility = View.INVISIBLE
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        val response = resource.data as? SaveAppointmentResponse

                        // Only a positive appointment number counts as booked. For example, a null
                        // result maps to -1 and falls through to the server's message, or to a
                        // generic error when that message is null.
                        val message: String = when {
                            (response?.result?.appointmentNo ?: -1) > 0 -> {
                                getString(R.string.sucess_appt)
                            }
                            response != null -> {
                                response.message ?: getString(R.string.server_error)
                            }
                            else -> getString(R.string.server_error)
                        }
                        // status is true for every SUCCESS emission, even when no appointment
                        // number came back; the dialog gets the chosen message text.
                        showSaveAppointmentDialog(
                            status = true,
                            message = message,
                            response = response
                        )
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        val response = resource.data as? SaveAppointmentResponse
                        showSaveAppointmentDialog(
                            status = false,
                            message = resource.data?.message ?: getString(R.string.something_went_wrong),
                            response = response
                        )
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        val response = resource.data as? SaveAppointmentResponse
                        showSaveAppointmentDialog(
                            status = false,
                            message = resource.data?.message ?: getString(R.string.something_went_wrong),
                            response = response
                        )
                    }
                    else -> {}
                }
            } else {
            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.no_internet_connection)
            )
        }
    }

    fun showSaveAppointmentDialog(
        status: Boolean,
        message: String = "",
        response: SaveAppointmentResponse?
    ) {
        // Writes into this fragment's own arguments bundle, so the KEY_SELECTED_* entries travel
        // along. Repeated saves overwrite the STATUS, MESSAGE and RESPONSE keys.
        requireArguments().apply {
            putBoolean("STATUS", status)
            putString("MESSAGE", message)
            putSerializable("RESPONSE", response)
            putInt("KEY_SELECTED_BOOKING_MODE", selectedBookingMode)
        }
        // Shows nothing if the fragment is detached, because the elvis return exits when
        // fragmentManager is null.
        SaveAppointmentDialog().apply {
            // The same Bundle instance is shared, not copied, so later writes by either fragment
            // are seen by both.
            arguments = this@ReviewAppointmentInfoFragment.requireArguments()
        }.show(
            fragmentManager ?: return,
            ""
        )
    }

}
