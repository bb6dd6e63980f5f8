/*
 * Shows one approval request taken from the arguments and loads its service lines from the server.
 * onCreateView binds the loading, server-error and no-internet layouts to the view model's uiState
 * and hints, and registers this fragment for their retry buttons. onViewCreated reads the
 * approval, then initUI fills the header from it, sets up the list and calls getData. getData
 * observes the private getApprovalDetails extension below: each Resource status sets uiState, and
 * a success replaces the contents of the data list that the adapter holds. Both retry callbacks
 * simply repeat getData.
 */
package com.ats.hospital.presenter.ui.fragments.approvals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentApprovalDetailsBinding
import com.ats.hospital.domain.model.approvals.ApprovalDetailsRequest
import com.ats.hospital.domain.model.approvals.ApprovalDetailsResponse
import com.ats.hospital.domain.model.approvals.ApprovalResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.ApprovalServiceAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.StatusUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * One approval request: number, status, dates and doctor from KEY_APPROVAL_ITEM, and
 * the approval line of each of its services loaded from the server.
 */
@AndroidEntryPoint(BaseFragment::class)
class ApprovalDetailsFragment : Hilt_ApprovalDetailsFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    /**
     * Assigned in onCreateView and used by every later step, so no other method may run before it.
     */
    lateinit var binding: FragmentApprovalDetailsBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * The injected assisted factory builds the view model, and this fragment is passed as both
     * remaining arguments; it implements both callback interfaces.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Read from the arguments in onViewCreated. initUI, getData and getApprovalDetails all read
     * it, so they can only run after that point.
     */
    lateinit var approval: ApprovalResponse
    lateinit var adapter: ApprovalServiceAdapter
    /**
     * The adapter holds this same list object, so the list is only cleared and refilled in place
     * and never replaced. The adapter sees a change only after notifyDataSetChanged.
     */
    private val data = arrayListOf<ApprovalDetailsResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_approval_details, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The included layouts observe uiState through data binding, so setting the state in
            // getData is enough to switch between them.
            lytLoading.loading = this@ApprovalDetailsFragment.viewModel.uiState
            serverError.uiStateServerError = this@ApprovalDetailsFragment.viewModel.uiState
            serverError.error = this@ApprovalDetailsFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@ApprovalDetailsFragment.viewModel
            noInternet.noInternetConnection = this@ApprovalDetailsFragment.viewModel.uiState
            noInternet.emptyLayout = this@ApprovalDetailsFragment.viewModel
        }
        // Registers this fragment as the view model's EmptyLayoutCallbacks, the interface whose
        // retry methods are overridden below.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the arguments must hold an ApprovalResponse under KEY_APPROVAL_ITEM.
        // requireArguments throws when there are no arguments, and the cast throws when the key is
        // missing or holds another type.
        approval = requireArguments().getSerializable("KEY_APPROVAL_ITEM") as ApprovalResponse
        initUI()
    }

    private fun initUI() {
        (activity as SharedActivity).setTitle(getString(R.string.fragment_approval_details_title))
        (activity as SharedActivity).showBackButton(true)

        binding.tvApprovalNo.text = approval.appApprovalNo
        binding.tvStatus.text = approval.statusName
        // A null status is passed as -1, so the color lookup always receives an Int.
        binding.tvStatus.setTextColor(
            StatusUtils.getApprovalListStatusColor(requireContext(), approval.status ?: -1)
        )
        // Both ends of the range change from "dd-MM-yyyy HH:mm" to "dd / MM / yyyy", so the time
        // of day is dropped and the text reads start, a dash, then end.
        binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            approval.startDate, "dd-MM-yyyy HH:mm", "dd / MM / yyyy"
        ) + " - " + DateUtils.changeDateFormatWithLocale(
            approval.endDate, "dd-MM-yyyy HH:mm", "dd / MM / yyyy"
        )
        // Null and blank parts are skipped, so a missing part leaves no empty line. For example,
        // staff "A", a blank speciality and section "B" give "A\nB".
        binding.tvDoctor.text = listOfNotNull(approval.staffName, approval.specialityName, approval.sectionName)
            .filter { it.isNotBlank() }
            .joinToString("\n")

        binding.recList.layoutManager = LinearLayoutManager(requireContext())
        binding.recList.isNestedScrollingEnabled = false
        adapter = ApprovalServiceAdapter(requireContext(), data)
        binding.recList.adapter = adapter

        // Runs last, because a success calls notifyDataSetChanged on the lateinit adapter created
        // just above.
        getData()
    }

    fun getData() {
        // When offline, no request is sent. NETWORK_ERROR brings up the no-internet layout, whose
        // retry calls getData again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Each call creates a new LiveData and a new observer. The observer is tied to
        // viewLifecycleOwner, so it stops once the view is destroyed.
        viewModel.getApprovalDetails(approval).observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    // The list is cleared before adding, so a retry replaces the rows instead of
                    // appending to them.
                    data.clear()
                    resource.data?.let { data.addAll(it) }
                    adapter.notifyDataSetChanged()
                    // The count shows how many lines arrived; it is 0 when the payload is null.
                    binding.tvServices.text = data.size.toString()
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    // A null message becomes an empty hint.
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        })
    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    /**
     * These are ValidationCallbacks members, and this screen acts on neither.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The service lines of one approval (getApprovalDetails). DashboardVM has no member for this call,
 * so it is made here through the view model's repository, the way its own calls are made.
 */
private fun DashboardVM.getApprovalDetails(
    approval: ApprovalResponse
): LiveData<Resource<ArrayList<ApprovalDetailsResponse>>> = liveData(Dispatchers.IO) {
    // The company id falls back from the approval, to the selected patient account, to 0. A
    // selected account with a patientId is required, because the !! throws when either is null.
    val request = ApprovalDetailsRequest(
        approvalNo = approval.appApprovalNo ?: "",
        companyId = approval.companyId ?: DataHelper.getSelectedPatientAccount()?.companyId ?: 0,
        languageId = LanguageUtils.getLanguageId(),
        patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
    )
    // The request runs inside the liveData block on Dispatchers.IO. Whatever emitApiResponse emits
    // around repo.getApprovalDetails is what getData observes.
    emitApiResponse(context) { repo.getApprovalDetails(request) }
}
