package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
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
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A sheet listing one group of the complaint lookups of the selected patient's company; the chosen
 * value goes to [onTypeSelected] and the sheet closes. The sheet's layout (its subclass inflates
 * it) has `iv_close` and `rec_list`. FeedbackTypesBottomSheet and ComplainTypesBottomSheet are the
 * two groups the feedback form asks for.
 */
abstract class LookupTypesBottomSheet : BaseBottomSheetDialogFragment(), FeedbackLookupAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /** The lookup group listed. */
    protected abstract val lookupType: Int

    protected abstract fun onTypeSelected(item: LookupItem)

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var adapter: FeedbackLookupAdapter
    private val data = ArrayList<LookupItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        val list = view.findViewById<RecyclerView>(R.id.rec_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = FeedbackLookupAdapter(requireContext(), data)
        adapter.setAdapterActions(this)
        list.adapter = adapter
        getTypes()
    }

    private fun getTypes() {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLookup(lookupType).collect { resource ->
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
        onTypeSelected(item)
        dismiss()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}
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
