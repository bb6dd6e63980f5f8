/*
 * Loads the companies of a booking group through DoctorUserVM once the view is created and shows
 * them in a single-choice list. data is the list handed to CompanyAdapter; the observer refills it
 * and asks the adapter to redraw. The Select button returns the first item marked selected, or
 * shows an error when no item is marked. The listener set with setDialogAction hears only about a
 * confirmed pick, never about row taps.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetCompanySelectionBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.presenter.ui.adapters.CompanyAdapter
import com.ats.hospital.presenter.viewmodels.DoctorUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lists the hospitals of a booking group (argument KEY_SELECTED_BOOKING_MODE, a BookingModes
 * value) for the user to pick one; the pick is handed back through IDialogActions when "select"
 * is tapped.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CompanySelectionBottomSheet : Hilt_CompanySelectionBottomSheet(), EmptyLayoutCallbacks,
    ValidationCallbacks, CompanyAdapter.AdapterActionListener {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = CompanySelectionBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelAssistedFactory: DoctorUserVM.Factory
    /**
     * Created lazily on first use in getCompanies, after Hilt has injected
     * viewModelAssistedFactory. This fragment is passed in twice as the callback arguments.
     */
    val viewModel: DoctorUserVM by viewModels {
        DoctorUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var binding: BottomSheetCompanySelectionBinding
    lateinit var adapter: CompanyAdapter
    /**
     * Cleared and refilled on each successful load, so any earlier selection flags go with the old
     * items.
     */
    private val data = ArrayList<CompanyItem>()
    private var iDialogActions: IDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCompanySelectionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = CompanyAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnSelect.setOnClickListener {
            // The choice is read from the items' selected flag, which this class never sets
            // itself. Tapping a row only forwards its position to adapter.selectItem.
            val selected = data.firstOrNull { it.selected }
            if (selected == null) {
                MessageHelper.showErrorMessage(
                    requireContext(), getString(R.string.bottom_sheet_company_selection_select_one)
                )
            } else {
                iDialogActions?.onCompanySelected(selected)
                dismiss()
            }
        }
        getCompanies()
    }

    private fun getCompanies() {
        // Without a network the request is not made at all: the list stays as it is and the
        // progress bar is not shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // requireArguments throws when the sheet was built without a bundle. A bundle lacking the
        // key yields 0 as the group number.
        val groupNo = requireArguments().getInt("KEY_SELECTED_BOOKING_MODE")
        // Observed with the view's lifecycle owner, so updates stop once the sheet's view is
        // destroyed.
        viewModel.getCompanies(groupNo).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    data.clear()
                    // A null payload counts as an empty result and leads to the no-companies
                    // message.
                    resource.data?.let { data.addAll(it) }
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty())
                        MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_companies))
                }
                // Both failure statuses hide the spinner and show the server message, falling back
                // to a generic one when that message is null. Any other status is ignored.
                Status.FAILURE, Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    MessageHelper.showErrorMessage(
                        requireContext(), resource.message ?: getString(R.string.something_went_wrong)
                    )
                }
                else -> {}
            }
        }
    }

    override fun onCompanySelected(view: View, position: Int, item: CompanyItem) {
        adapter.selectItem(position)
    }

    fun setDialogAction(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    interface IDialogActions {
        fun onCompanySelected(companyItem: CompanyItem)
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}
}
