/*
 * Lists the selected patient's invoices in one request of up to 100, optionally limited to a date
 * range chosen in a bottom sheet. The fragment ties the loading, empty, no-internet and
 * server-error layouts to the view model's uiState. getData collects the flow from the private
 * getInvoices extension, refills the shared data list and sets uiState from each status. The
 * chosen dates stay in fromDate and toDate, so later retries reuse the same filter, and a tapped
 * invoice opens InvoiceDetailsFragment.
 */
package com.ats.hospital.presenter.ui.fragments.invoices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentInvoicesListBinding
import com.ats.hospital.domain.model.invoice.GetInvoicesRequest
import com.ats.hospital.domain.model.invoice.GetInvoicesResponse
import com.ats.hospital.domain.model.invoice.Invoice
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.invoice.InvoiceAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.InvoicesVM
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
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The patient's invoices, optionally between two dates picked in InvoiceFilterBottomSheet;
 * an invoice opens InvoiceDetailsFragment (KEY_INVOICE) with its service lines. Hosted by
 * SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class InvoicesListFragment : Hilt_InvoicesListFragment(), InvoiceAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentInvoicesListBinding

    @Inject
    lateinit var viewModelAssistedFactory: InvoicesVM.Factory

    /**
     * Created lazily on first use in onCreateView, with this fragment passed in both trailing
     * factory arguments.
     */
    val viewModel: InvoicesVM by viewModels {
        InvoicesVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: InvoiceAdapter
    /**
     * Shared with the adapter; getData clears and refills it in place, so it must not be replaced.
     */
    private val data = ArrayList<Invoice>()
    /**
     * Both stay null until the filter sheet reports dates, and they are passed to the request as
     * they are.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    /**
     * The collection started by the last getData, cancelled before the next one.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoices_list, container, false)
        // Every state layout reads the same uiState, so the setUiState calls in getData alone
        // switch between the loading, list, empty and error views.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@InvoicesListFragment.viewModel.uiState
            serverError.uiStateServerError = this@InvoicesListFragment.viewModel.uiState
            serverError.error = this@InvoicesListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@InvoicesListFragment.viewModel
            noInternet.noInternetConnection = this@InvoicesListFragment.viewModel.uiState
            noInternet.emptyLayout = this@InvoicesListFragment.viewModel
            lytEmpty.uiEmptyList = this@InvoicesListFragment.viewModel.uiState
            lytEmpty.empty = this@InvoicesListFragment.viewModel.emptyErrorHint
        }
        // Gives the view model the fragment, so the retry buttons reach onNoInternetRetryClicked
        // and onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = InvoiceAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)

        // Each tap builds a new sheet. When dates are chosen, they are stored in the fields and
        // the list is reloaded with them.
        binding.ivFilter.setOnClickListener {
            InvoiceFilterBottomSheet.newInstance(Bundle()).also { sheet ->
                sheet.setDialogAction(object : InvoiceFilterBottomSheet.IDialogActions {
                    override fun onFilterButtonClicked(startDate: String, endDate: String) {
                        fromDate = startDate
                        toDate = endDate
                        getData()
                    }
                })
                sheet.show(childFragmentManager, sheet.tag)
            }
        }

        // The first load runs with both dates still null.
        getData()
    }

    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_invoices))
        (activity as SharedActivity).showBackButton(true)
    }

    /**
     * With no network nothing is sent and the no-internet layout shows. Otherwise the previous
     * collection is cancelled first, so a quick second filter cannot let an older response
     * overwrite the newer list. The new collection is tied to the view's lifecycle.
     */
    fun getData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getInvoices(fromDate, toDate).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    // NONE counts as a result. Example: five invoices give five rows and SUCCESS.
                    // A null result or an empty list gives EMPTY_LIST with the empty_data_list
                    // text.
                    Status.SUCCESS, Status.NONE -> {
                        data.clear()
                        resource.data?.result?.let { data.addAll(it) }
                        adapter.notifyDataSetChanged()
                        if (data.isEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }
                    }
                    Status.NETWORK_ERROR -> viewModel.setUiState(UIState.NETWORK_ERROR)
                    else -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
            }
        }
    }

    /**
     * The tapped invoice is passed as Serializable under KEY_INVOICE, and the details fragment is
     * shown in shared_frame_layout.
     */
    override fun onItemClicked(view: View, item: Invoice) {
        val fragment = InvoiceDetailsFragment()
        fragment.arguments = Bundle().apply { putSerializable("KEY_INVOICE", item) }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.shared_frame_layout, fragment, true
        )
    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The selected patient's invoices, optionally between two dates (getInvoiceList). InvoicesVM has
 * no member for this call, so it is made here through the view model's repository, like its own
 * calls. One page holds them all.
 */
private suspend fun InvoicesVM.getInvoices(fromDate: String?, toDate: String?): Flow<Resource<GetInvoicesResponse>> {
    // Read on every call, so the currently selected patient is used. With no account, companyId
    // falls back to 0, but the !! on patientId throws NullPointerException, so a patient account
    // must be selected before this runs.
    val account = DataHelper.getSelectedPatientAccount()
    // Example: with no filter, the request asks for page 1 with up to 100 invoices and null
    // fromDate and toDate.
    return repo.getInvoiceList(
        GetInvoicesRequest(
            companyId = account?.companyId ?: 0,
            languageId = LanguageUtils.getLanguageId(),
            patientId = account?.patientId!!,
            fromDate = fromDate,
            toDate = toDate,
            currentPageNo = 1,
            pageSize = 100
        )
    )
}
