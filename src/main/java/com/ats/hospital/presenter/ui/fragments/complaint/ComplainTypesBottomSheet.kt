package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomsheetFeedbackComplaintTypesBinding
import com.ats.hospital.domain.model.complaint.FeedbackLookupRequest
import com.ats.hospital.domain.model.complaint.FeedbackLookupResponse
import com.ats.hospital.domain.model.complaint.LookupItem
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackLookupAdapter
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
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
 * Lists what a complaint is about (one of the patient's visits, the services...), from the complaint lookup of the selected patient's company; the chosen one goes
 * to BottomSheetAction.onComplaintTypeSelected and the sheet closes.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class ComplainTypesBottomSheet : Hilt_ComplainTypesBottomSheet(), FeedbackLookupAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    companion object {
        /**
         * The lookup group of these values in the complaint lookups (168 is the statuses').
         */
        const val COMPLAINT_TYPES_LOOKUP = 167

        @JvmStatic
        fun newInstance(bundle: Bundle) = ComplainTypesBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var binding: BottomsheetFeedbackComplaintTypesBinding
    private var actions: BottomSheetAction? = null
    lateinit var adapter: FeedbackLookupAdapter
    private val data = ArrayList<LookupItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetFeedbackComplaintTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.recList.layoutManager = LinearLayoutManager(requireContext())
        adapter = FeedbackLookupAdapter(requireContext(), data)
        adapter.setAdapterActions(this)
        binding.recList.adapter = adapter
        getTypes()
    }

    private fun getTypes() {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLookup(COMPLAINT_TYPES_LOOKUP).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        data.clear()
                        resource.data?.result?.let { data.addAll(it) }
                        adapter.notifyDataSetChanged()
                    }
                    Status.LOADING, Status.NONE -> {}
                    else -> MessageHelper.showErrorMessage(
                        requireContext(),
                        resource.message ?: getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    override fun onItemClicked(view: View, item: LookupItem, position: Int) {
        actions?.onComplaintTypeSelected(item)
        dismiss()
    }

    fun setBottomSheetAction(actions: BottomSheetAction) {
        this.actions = actions
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}

    interface BottomSheetAction {
        fun onComplaintTypeSelected(item: LookupItem)
    }
}

/**
 * One lookup group of the selected patient's company (getLookup). ComplaintVM has no member for
 * this call, so it is made here through the view model's repository, like its own calls.
 */
private suspend fun ComplaintVM.getLookup(lookupType: Int): Flow<Resource<FeedbackLookupResponse>> =
    repo.getLookup(
        FeedbackLookupRequest(
            lookupType = lookupType,
            companyId = DataHelper.getSelectedPatientAccount()?.companyId ?: 0,
            langId = LanguageUtils.getLanguageId()
        )
    )
