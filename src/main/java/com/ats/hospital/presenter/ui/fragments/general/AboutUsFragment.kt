/*
 * Shows a vertical list of about-us entries fetched through GeneralVM, with loading, server-error,
 * no-internet and empty layouts all driven by the view model's uiState. onCreateView wires each
 * state layout to that one state source. onViewCreated builds the RecyclerView and starts the
 * first fetch, and both retry callbacks run the same fetch again. Each fetch observes the LiveData
 * returned by getAboutUs and maps its Status onto a UIState. On success it appends the results to
 * the list the adapter was built with, so the fragment and adapter share that single list.
 */
package com.ats.hospital.presenter.ui.fragments.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAboutUsBinding
import com.ats.hospital.domain.model.general.AboutUsResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.AboutUsAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.GeneralVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject

/**
 * Hilt generates Hilt_AboutUsFragment as a subclass of BaseFragment that does field injection on
 * attach, so viewModelFactory is set before onCreateView first reads viewModel.
 */
@AndroidEntryPoint(BaseFragment::class)
class AboutUsFragment : Hilt_AboutUsFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    /**
     * Handed to AboutUsAdapter by reference; getData fills this same list in place and then
     * notifies the adapter, rather than building a new adapter.
     */
    private var data: ArrayList<AboutUsResponse.AboutUsResult> = ArrayList()

    private lateinit var binding: FragmentAboutUsBinding

    @Inject
    lateinit var viewModelFactory: GeneralVM.Factory

    /**
     * Created lazily on first access in onCreateView, which needs the injected viewModelFactory to
     * be ready by then.
     */
    val viewModel: GeneralVM by viewModels {
        GeneralVM.provideFactory(
            viewModelFactory,
            this,
            this
        )
    }

    lateinit var adapter: AboutUsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, container, false)
        // Lets the binding observe LiveData such as uiState; without an owner the bound layouts
        // would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Every state layout reads the same uiState, so setting one UIState value decides which of
        // the loading, error, no-internet or empty layouts appears.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)

        // After this the view model can call back into this fragment, whose retry overrides rerun
        // getData.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Runs on every resume, so the title and back-button listener are applied again each time this
     * screen returns to the front; the host must be a SharedActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity?)!!.setTitle("")
        (activity as SharedActivity?)!!.getBackButton().setOnClickListener {
            (activity as SharedActivity?)!!.onBackPressed()
        }
    }

    private fun initUI() {
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is set before getData runs, so the lateinit adapter is ready when the
        // SUCCESS branch calls notifyDataSetChanged.
        adapter = AboutUsAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        getData()
    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    fun getData()
    {

        // Without a network nothing is requested and the no-internet view with its retry is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            // Uses viewLifecycleOwner so the observer is removed when this fragment's view is
            // destroyed.
            viewModel.getAboutUs().observe(viewLifecycleOwner, Observer {

                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                    }
                    // FAILURE and ERROR are handled the same way: the server-error layout is shown
                    // with the response message as its hint.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    Status.SUCCESS -> {
                        // SUCCESS is set first and is replaced by EMPTY_LIST when there is nothing
                        // to show. For example, an empty result list ends on the empty layout with
                        // the empty_data_list text.
                        viewModel.setUiState(UIState.SUCCESS)
                        // This is a safe cast, so data of any other type gives null and falls
                        // through to the empty-list branch.
                        val aboutUsResponse:AboutUsResponse? = it.data as? AboutUsResponse
                        if (aboutUsResponse?.result != null && !aboutUsResponse.result.isEmpty()) {
                            data.addAll(aboutUsResponse.result)
                            adapter.notifyDataSetChanged()
                        } else {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        }

                    }
                    else -> {}
                }
            })
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * These ValidationCallbacks members do nothing on this screen.
     */
    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {

    }
}
