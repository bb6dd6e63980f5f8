/*
 * Shows the selected patient's support requests as an endless list. onViewCreated builds the
 * adapter over the fragment-owned data list and loads page 1. When the adapter calls onLoadMore, a
 * loading row is appended and, one second later, getData asks for the next page. getData collects
 * the use case's flow and turns each Resource status into a view-model UIState, which the bound
 * loading, error, no-internet and empty layouts observe. currentPage and data are shared by every
 * path, and each failed next-page request goes through undoLoadMore, so the loading row is removed
 * and the page number steps back before the next try.
 */
package com.ats.hospital.presenter.ui.fragments.support

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSupportListBinding
import com.ats.hospital.domain.model.support.SupportRequest
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.support.SupportAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.SupportVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The patient's facility-service requests with their status, paged; "+" opens
 * AddSupportRequestFragment and a request opens SupportDetailsFragment (KEY_SUPPORT_ITEM). The
 * list is loaded again whenever the screen comes back. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class SupportListFragment : Hilt_SupportListFragment(), SupportAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentSupportListBinding

    @Inject
    lateinit var viewModelFactory: SupportVM.Factory

    /**
     * The viewModels delegate builds it lazily on first access, which happens in onCreateView,
     * using the injected assisted factory; it is kept for the fragment's life.
     */
    val viewModel: SupportVM by viewModels {
        SupportVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var adapter: SupportAdapter
    /**
     * Owned by the fragment and shared with the adapter, which reads the same instance. It
     * outlives the view, so a first-page load clears it before refilling. Besides real rows, it
     * may hold one trailing loading row while a next page is pending.
     */
    private val data = ArrayList<SupportResponse>()
    /**
     * The page last asked for, counted from 1. onLoadMore raises it before the request, and
     * undoLoadMore or an empty next page lowers it again.
     */
    var currentPage = 1
    private val pageSize = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_list, container, false)
        binding.apply {
            // Without a lifecycle owner, the bound layouts would not update when the view model's
            // state values change.
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@SupportListFragment.viewModel.uiState
            serverError.uiStateServerError = this@SupportListFragment.viewModel.uiState
            serverError.error = this@SupportListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@SupportListFragment.viewModel
            noInternet.noInternetConnection = this@SupportListFragment.viewModel.uiState
            noInternet.emptyLayout = this@SupportListFragment.viewModel
            lytEmpty.uiEmptyList = this@SupportListFragment.viewModel.uiState
            lytEmpty.empty = this@SupportListFragment.viewModel.emptyErrorHint
        }
        // Hands this fragment to the view model as its EmptyLayoutCallbacks, which is how the
        // retry overrides below are reached from the error layouts.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter gets the same list instance, so every change to data must be followed by a
        // notify call on it.
        adapter = SupportAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        binding.ivAdd.setOnClickListener {
            FragmentHelper.navigateToFragment(
                requireActivity(), parentFragmentManager, R.id.shared_frame_layout,
                AddSupportRequestFragment(), true
            )
        }

        // Runs again whenever the view is recreated, for example on coming back from a pushed
        // screen, so the list restarts from page 1.
        currentPage = 1
        getData()
    }

    /**
     * The title and back button belong to the shared activity, so they are set on each resume to
     * take them back from any screen shown on top. The cast throws if the host is another
     * activity.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_facility_services))
        (activity as SharedActivity).showBackButton(true)
    }

    /**
     * isLoadMore is true only when called from onLoadMore, while a loading row sits at the end of
     * data. It decides whether the full-screen loader shows and whether the results replace or
     * extend the list.
     */
    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isLoadMore) undoLoadMore()
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // The !! makes this throw if no patient account is selected.
        val request = SupportRequest(
            languageId = LanguageUtils.getLanguageId(),
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
            currentPageNo = currentPage,
            pageSize = pageSize
        )
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.supportUseCase.getSupportRequestsList(request).collect { resource ->
                when (resource.status) {
                    // A next-page request keeps the footer loading row instead of covering the
                    // list with the loader.
                    Status.LOADING -> if (!isLoadMore) viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS, Status.NONE -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val list = resource.data
                        // Marks each received row as a real item, unlike the
                        // SupportResponse(false) row appended by onLoadMore.
                        list?.forEach { it.isItem = true }
                        if (isLoadMore) {
                            // Drops the loading row added by onLoadMore.
                            data.removeAt(data.size - 1)
                            // After the removal, data.size equals the index the loading row had.
                            // With 10 rows plus the loader, index 10 is removed and index 10 is
                            // notified.
                            adapter.notifyItemRemoved(data.size)
                            adapter.setLoaded()
                            // An empty next page means the end was reached. Stepping back keeps
                            // the next scroll asking for the same page instead of skipping one.
                            if (list.isNullOrEmpty()) --currentPage
                        } else {
                            // Replaces the whole list on a first-page load, so rows left over from
                            // a previous view are dropped.
                            data.clear()
                            if (list.isNullOrEmpty()) {
                                // Set after SUCCESS above, so an empty first page ends in the
                                // empty layout.
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.empty_data_list))
                            } else {
                                RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                            }
                        }
                        if (!list.isNullOrEmpty()) data.addAll(list)
                        // A full redraw covers both the cleared list and the appended rows.
                        adapter.notifyDataSetChanged()
                    }
                    Status.NETWORK_ERROR -> {
                        if (isLoadMore) undoLoadMore()
                        viewModel.setUiState(UIState.NETWORK_ERROR)
                    }
                    else -> {
                        if (isLoadMore) undoLoadMore()
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
            }
        }
    }

    // Drops the loading row added by onLoadMore and steps the page back.
    private fun undoLoadMore() {
        // Must run only while the loading row is the last element of data. It is called when a
        // next page finds no network, or fails with a network or server error.
        data.removeAt(data.size - 1)
        adapter.notifyItemRemoved(data.size)
        adapter.setLoaded()
        --currentPage
    }

    override fun onItemClicked(view: View, item: SupportResponse, position: Int) {
        val fragment = SupportDetailsFragment()
        fragment.arguments = Bundle().apply { putSerializable("KEY_SUPPORT_ITEM", item) }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.shared_frame_layout, fragment, true
        )
    }

    override fun onLoadMore() {
        data.add(SupportResponse(false))
        adapter.notifyDataSetChanged()
        // The one-second delay keeps the loading row visible before the request starts. The posted
        // runnable is not cancelled with the view, hence the check below.
        Handler(Looper.getMainLooper()).postDelayed({
            // The screen may have been left meanwhile.
            if (view == null) return@postDelayed
            // Raised only once the delay has passed and the view still exists.
            currentPage++
            getData(isLoadMore = true)
        }, 1000)
    }

    override fun onNoInternetRetryClicked() {
        // A retry always restarts from the first page and replaces whatever was listed.
        currentPage = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        currentPage = 1
        getData()
    }

    /**
     * ValidationCallbacks results are not used on this screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
