/*
 * Shows the selected patient's vaccinations as an endless list, with paging state kept in a
 * ListPages object. That object is built over the fragment's data list, the recycler and the
 * adapter's setLoaded. Each getData call starts a fresh liveData block on the IO dispatcher, which
 * runs DashboardVM's loadVaccineList for one page, and its Resource values are observed on the
 * view's lifecycle. A first page switches the view model's UIState for the bound loading, error
 * and empty layouts; a next page reports its outcome through ListPages and the adapter instead.
 * Both retry callbacks reset the page to 1 and reload.
 */
package com.ats.hospital.presenter.ui.fragments.vaccines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentVaccineListBinding
import com.ats.hospital.domain.model.patientServices.VaccineItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.ListPages
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.VaccineAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.loadVaccineList
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The selected patient's vaccination history, paged through DashboardVM's loadVaccineList
 * block. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class VaccineListFragment : Hilt_VaccineListFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    OnLoadMoreListener {

    lateinit var binding: FragmentVaccineListBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Built lazily through the injected assisted factory on first access, which happens in
     * onCreateView.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: VaccineAdapter
    /**
     * Kept across view recreations because it is a fragment field; ListPages and the adapter both
     * work on this same instance.
     */
    private val data = arrayListOf<VaccineItem>()

    lateinit var pages: ListPages<VaccineItem>
    private val pageSize = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vaccine_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@VaccineListFragment.viewModel.uiState
            serverError.uiStateServerError = this@VaccineListFragment.viewModel.uiState
            serverError.error = this@VaccineListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@VaccineListFragment.viewModel
            noInternet.noInternetConnection = this@VaccineListFragment.viewModel.uiState
            noInternet.emptyLayout = this@VaccineListFragment.viewModel
            lytEmpty.uiEmptyList = this@VaccineListFragment.viewModel.uiState
            lytEmpty.empty = this@VaccineListFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SharedActivity).setTitle(getString(R.string.fragment_vaccine_list_title))
        (activity as SharedActivity).showBackButton(true)

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = VaccineAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setOnLoadMoreListener(this)
        // Rebuilt with each view so it refers to the current recycler and adapter.
        pages = ListPages(data, binding.recList, adapter::setLoaded)

        // Every new view restarts at page 1.
        pages.current = 1
        getData()
    }

    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network on a next page, only ListPages handles it and the list stays on
            // screen; on a first page, the no-internet layout is shown.
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Throws if no patient account is selected.
        val patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        // Read once here so the request keeps the page it was started for, even if pages.current
        // changes meanwhile.
        val page = pages.current
        // A new LiveData per call. Its block runs once the observer is active, and the observer is
        // removed with the view's lifecycle.
        liveData<Resource<Any>>(Dispatchers.IO) {
            viewModel.loadVaccineList(pageNo = page, pageSize = pageSize, patientId = patientId, scope = this)
        }.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    if (!isLoadMore) viewModel.setUiState(UIState.LOADING)
                }
                Status.SUCCESS -> {
                    // A result of any other type becomes null and is passed on to merge as such.
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as? ArrayList<VaccineItem>
                    // Receives the view model, the rows, whether this was a next page, and the
                    // hint to show if a first page comes back empty.
                    pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                }
                // Only these two statuses count as failures; any other status not listed here,
                // NETWORK_ERROR included, changes nothing.
                Status.FAILURE, Status.ERROR -> {
                    if (isLoadMore) {
                        adapter.setLoaded()
                        // Steps the page back so the next scroll asks for the same page again.
                        --pages.current
                    } else {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
                else -> {}
            }
        })
    }

    override fun onLoadMore() {
        // The next-page request is handed to ListPages as a lambda, together with this fragment.
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    override fun onNoInternetRetryClicked() {
        // Retries always start again from page 1 and replace the list.
        pages.current = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        pages.current = 1
        getData()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
