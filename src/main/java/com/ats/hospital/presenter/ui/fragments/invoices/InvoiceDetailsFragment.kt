/*
 * Shows the line items of one invoice passed in the fragment arguments, loading them through the
 * view model and mapping each emitted status onto a UI state that the loading, server-error,
 * no-internet and empty layouts are bound to. onCreateView wires those layouts to the view model,
 * then onViewCreated reads the invoice and calls initUI, which sets up the list and starts the
 * fetch. Fetched items are copied into a fragment-owned list that was handed to the adapter, and
 * the adapter is then notified.
 */
package com.ats.hospital.presenter.ui.fragments.invoices

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentInvoiceDetailsBinding
import com.ats.hospital.domain.model.invoice.Invoice
import com.ats.hospital.domain.model.invoice.InvoiceDetails
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.invoice.InvoiceDetailsAdapter
import com.ats.hospital.presenter.viewmodels.InvoicesVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class InvoiceDetailsFragment : Hilt_InvoiceDetailsFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentInvoiceDetailsBinding

    @Inject
    lateinit var viewModelAssistedFactory: InvoicesVM.Factory
    /**
     * Built lazily from the injected factory, so it must not be read before Hilt injects the
     * fragment during attach; the fragment itself fills both trailing factory arguments.
     */
    val viewModel: InvoicesVM by viewModels {
        InvoicesVM.provideFactory(
            viewModelAssistedFactory,
            this@InvoiceDetailsFragment,
            this@InvoiceDetailsFragment
        )
    }
    lateinit var adapter: InvoiceDetailsAdapter
    /**
     * Filled only from a successful, non-empty response and cleared first, so a repeat success
     * replaces rather than appends.
     */
    val data = arrayListOf<InvoiceDetails>()

    lateinit var invoice: Invoice

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_details, container, false)
        // Without a lifecycle owner, data binding would not follow later changes to the view
        // model's observable state.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        // Registers this fragment with the view model for its empty-layout callbacks, whose bodies
        // below do nothing.
        viewModel.emptyLayoutCallbacks = this@InvoiceDetailsFragment

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no bundle was set, and the cast fails if KEY_INVOICE is
        // missing or not an Invoice.
        invoice =
            requireArguments().getSerializable("KEY_INVOICE") as Invoice

        initUI()
    }

    /**
     * The title is set on every resume so it is restored when returning to this screen; the host
     * activity must be a SharedActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as SharedActivity).setTitle(getString(R.string.service_cate_invoices))
    }

    fun initUI() {
        // For example, billNo 1024 shows "#1024", while a null billNo leaves the label blank.
        binding.tvInvoiceId.text =
            if (invoice.billNo != null) "#${invoice.billNo}" else ""
        binding.recList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = InvoiceDetailsAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        // Runs last because the success branch calls adapter.notifyDataSetChanged, which needs the
        // adapter assigned.
        getInvoiceDetails()
    }

    fun getInvoiceDetails() {
        // Connectivity is checked once before the request; offline, nothing is collected and only
        // NETWORK_ERROR is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            // Collection runs in the fragment's lifecycleScope and is cancelled when that scope
            // ends.
            lifecycleScope.launch {
                viewModel.getInvoiceDetails(invoice).collect {
                    when (it.status) {
                        Status.LOADING -> {
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            val resultSet: ArrayList<InvoiceDetails>? = it.data?.result
                            // The layout animation runs on every success, including the empty
                            // case.
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                            // A null or empty result keeps any earlier items, switches to
                            // EMPTY_LIST and hides the invoice number with INVISIBLE, which keeps
                            // its layout space.
                            if (!resultSet.isNullOrEmpty()) {
                                data.clear()
                                data.addAll(resultSet)
                                adapter.notifyDataSetChanged()
                            } else {
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.invoice_details_not_available))
                                binding.tvInvoiceId.visibility = View.INVISIBLE
                            }
                        }
                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // ERROR and FAILURE are handled the same way; both assume the emitted
                            // resource carries a message, since !! throws on null.
                            viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                        }
                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel((it.message!!))
                        }
                        else -> {}
                    }
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }
}
