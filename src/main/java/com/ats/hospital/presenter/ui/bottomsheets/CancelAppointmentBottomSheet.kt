/*
 * onViewCreated reads the appointment and its row position from the arguments, shows the doctor,
 * date and time, and waits for the patient's answer. No dismisses the sheet. Yes checks
 * connectivity, then observes the result of viewModel.cancelAppointment. While loading, the
 * buttons are hidden behind a progress bar. On success the position goes to the listener and the
 * sheet closes; on failure or error the buttons return and the server message, or a generic one,
 * is shown. The view model comes from an injected assisted factory that receives this sheet as
 * both callback interfaces, whose methods here do nothing.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetCancelApptBinding
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks the patient to confirm cancelling one appointment and, on yes, cancels it at the backend.
 * Arguments: KEY_MY_APPOINTMENT_ITEM (MyAppointmentItem) and POSITION (its row); the row is
 * handed back through IDialogActions once the appointment is cancelled.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CancelAppointmentBottomSheet : Hilt_CancelAppointmentBottomSheet(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = CancelAppointmentBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory
    /**
     * Created lazily on first access, with this fragment passed twice as the two callback
     * interfaces it implements.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var binding: BottomSheetCancelApptBinding
    lateinit var item: MyAppointmentItem
    /**
     * Stays -1 until read from the arguments, and -1 is also the default when POSITION is absent;
     * onAppointmentDeleted then receives -1.
     */
    private var position = -1

    /**
     * Set through setDialogAction; without it the cancellation still happens but nobody hears.
     */
    private var iDialogActions: IDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCancelApptBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, and the cast throws if the key is
        // missing or holds another type.
        item = requireArguments().getSerializable("KEY_MY_APPOINTMENT_ITEM") as MyAppointmentItem
        position = requireArguments().getInt("POSITION", -1)

        // Doctor, then the appointment's date and time.
        binding.tvMessage.text = listOf(
            item.doctorName.trim(),
            DateUtils.changeDateFormatWithLocale(item.AppointmentDate, "dd-MM-yyyy", "EEEE d MMM yyyy"),
            DateUtils.changeDateFormatWithLocale(item.time, "HH:mm:ss", "hh:mm a")
        ).filter { it.isNotEmpty() }.joinToString("\n")

        binding.btnNo.setOnClickListener { dismiss() }
        // While a request is loading, the progress state hides the buttons, which keeps further
        // taps off them.
        binding.btnYes.setOnClickListener { cancelAppointment() }
    }

    private fun cancelAppointment() {
        // Checked before calling the view model, so when offline the sheet stays open with an
        // error and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewModel.cancelAppointment(item.companyId, item.AppointmentNo).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> showProgress(true)
                Status.SUCCESS -> {
                    showProgress(false)
                    // The host gets the position taken from the arguments so it can remove that
                    // row. With no listener set, the sheet just closes.
                    iDialogActions?.onAppointmentDeleted(position)
                    // The result can arrive after the host has saved its state, where a plain
                    // dismiss would throw.
                    dismissAllowingStateLoss()
                }
                Status.FAILURE, Status.ERROR -> {
                    showProgress(false)
                    MessageHelper.showErrorMessage(
                        requireContext(), resource.message ?: getString(R.string.something_went_wrong)
                    )
                }
                else -> {}
            }
        }
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the buttons' space, so the sheet's height does not jump
        // while loading.
        binding.lytActions.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun setDialogAction(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    interface IDialogActions {
        fun onAppointmentDeleted(position: Int)
    }

    /**
     * The view-model factory requires these callbacks, but this sheet handles results inside
     * cancelAppointment, so they stay empty.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}
}
