/*
 * A bottom sheet that fetches the request categories once its view exists and lists them through
 * FeedbackCategoryAdapter. getCategories collects SupportVM's use-case flow in the view's
 * lifecycle scope and replaces the shared list on each success. Any status other than loading or
 * NONE becomes an error message. A tap goes to the listener in bottomSheetAction. The
 * ValidationCallbacks and EmptyLayoutCallbacks methods do nothing here.
 */
package com.ats.hospital.presenter.ui.fragments.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomsheetSupportCategoriesBinding
import com.ats.hospital.domain.model.support.TypeRequest
import com.ats.hospital.domain.model.support.TypeResponse
import com.ats.hospital.presenter.ui.adapters.support.FeedbackCategoryAdapter
import com.ats.hospital.presenter.ui.fragments.complaint.BaseBottomSheetDialogFragment
import com.ats.hospital.presenter.viewmodels.SupportVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The categories of facility-service requests; the chosen one goes to
 * bottomSheetAction.onSupportCategorySelected and the sheet closes.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class SupportCategoriesBottomSheet : Hilt_SupportCategoriesBottomSheet(),
    FeedbackCategoryAdapter.AdapterActions, EmptyLayoutCallbacks, ValidationCallbacks {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SupportCategoriesBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelFactory: SupportVM.Factory

    val viewModel: SupportVM by viewModels {
        SupportVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var binding: BottomsheetSupportCategoriesBinding
    /**
     * The opener must set this itself. As a plain field it is not kept when the sheet is
     * recreated, and while it is null a tap only dismisses.
     */
    var bottomSheetAction: BottomSheetAction? = null
    lateinit var adapter: FeedbackCategoryAdapter
    /**
     * Owned here and shared with the adapter; it is refilled in place, so each change needs
     * notifyDataSetChanged.
     */
    private val data = ArrayList<TypeResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetSupportCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recList.layoutManager = LinearLayoutManager(requireContext())
        adapter = FeedbackCategoryAdapter(requireContext(), data)
        adapter.setAdapterActions(this)
        binding.recList.adapter = adapter
        getCategories()
    }

    private fun getCategories() {
        // Offline, an error message is shown and nothing is loaded.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.getRequestTypes(TypeRequest(LanguageUtils.getLanguageId()))
                .collect { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // Each success replaces the list instead of adding to it, so a
                            // repeated emission does not duplicate categories; null data leaves
                            // the list empty.
                            data.clear()
                            resource.data?.let { data.addAll(it) }
                            adapter.notifyDataSetChanged()
                        }
                        // LOADING and NONE show nothing; every other status shows the resource's
                        // message, or a generic one when the message is null.
                        Status.LOADING, Status.NONE -> {}
                        else -> MessageHelper.showErrorMessage(
                            requireContext(),
                            resource.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                }
        }
    }

    override fun onItemClicked(view: View, item: TypeResponse, position: Int) {
        bottomSheetAction?.onSupportCategorySelected(item)
        // The listener is called before dismissing, while the sheet is still attached.
        dismiss()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}

    interface BottomSheetAction {
        fun onSupportCategorySelected(item: TypeResponse)
    }
}
