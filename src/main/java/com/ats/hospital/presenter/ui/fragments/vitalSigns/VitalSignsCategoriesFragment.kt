/*
 * Shows a two-column grid of vital-sign categories for the lookup type passed in the fragment
 * arguments, keeping only a fixed set of category codes that depends on whether the type is the
 * patient type. onCreateView binds the loading, server-error, no-internet and empty layouts to the
 * view model's UI state. onViewCreated reads the type and builds the grid, then getCategories
 * collects the lookup flow, sets the UI state from each emission and refills the data list the
 * adapter was built on. The retry callbacks re-run getCategories, and tapping a category opens one
 * of two list screens, chosen by the same type test, with the item in a bundle.
 */
package com.ats.hospital.presenter.ui.fragments.vitalSigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentVitalSignsCategoriesBinding
import com.ats.hospital.domain.model.vitalSigns.LookupResult
import com.ats.hospital.presenter.models.LookupCodes
import com.ats.hospital.presenter.models.VitalSignCategories
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.adapters.vitalSigns.VitalCategoryAdapter
import com.ats.hospital.presenter.viewmodels.VitalSignsVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The generated Hilt base class injects viewModelAssistedFactory when the fragment attaches, so
 * the lazy viewModel delegate can use it on first access.
 */
@AndroidEntryPoint(Fragment::class)
class VitalSignsCategoriesFragment : Hilt_VitalSignsCategoriesFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    VitalCategoryAdapter.AdapterActionListener {

    /**
     * Assigned in onCreateView; initUI and getCategories use it, so they must run only after the
     * view has been created.
     */
    lateinit var binding: FragmentVitalSignsCategoriesBinding

    @Inject
    lateinit var viewModelAssistedFactory: VitalSignsVM.Factory
    /**
     * Built lazily on first access through the injected factory, with this fragment given as both
     * trailing arguments of provideFactory.
     */
    val viewModel: VitalSignsVM by viewModels {
        VitalSignsVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Stays 0 until onViewCreated reads it. It is sent as a string lookup key and also decides
     * both the category filter and the destination screen.
     */
    var vitalType: Int = 0
    lateinit var adapter: VitalCategoryAdapter
    /**
     * This is the instance handed to the adapter in initUI; getCategories clears and refills it in
     * place instead of replacing it, then notifies the adapter.
     */
    var data: ArrayList<LookupResult> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_signs_categories, container, false)
        // Ties the binding to the view lifecycle so LiveData bound in the layout stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The loading, error, no-internet and empty layouts all receive the same UI state source,
        // so one setUiState call from getCategories drives them together.
        binding.lytLoading.setLoading(viewModel.getUiState())
        binding.serverError.setUiStateServerError(viewModel.getUiState())
        binding.serverError.setError(viewModel.getServerErrorHint())
        binding.noInternet.setNoInternetConnection(viewModel.getUiState())
        binding.lytEmpty.setUiEmptyList(viewModel.getUiState())
        binding.lytEmpty.setEmpty(viewModel.getEmptyErrorHint())

        // Registers the fragment so the retry actions reach onNoInternetRetryClicked and
        // onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set; a bundle without this key yields 0.
        vitalType = requireArguments().getInt("KEY_VITAL_SIGN_TYPE")
        initUI()
    }

    private fun initUI() {
        val spanCount = 2 // 2 columns
        val spacing = resources.getDimensionPixelSize(R.dimen.rv_vital_item_spacing_left_right)
        val spacingBottom = resources.getDimensionPixelSize(R.dimen.rv_vital_item_spacing_bottom)
        binding.recServices.layoutManager = GridLayoutManager(context, spanCount)
        binding.recServices.isNestedScrollingEnabled = false
        // The same spacing is used for both left and right, with a separate bottom spacing.
        binding.recServices.addItemDecoration(GridSpacingItemDecoration(spacing, spacing, spacingBottom))

        adapter = VitalCategoryAdapter(requireContext(), data)
        binding.recServices.adapter = adapter
        // data is a fragment field, so after the view is recreated it may still hold the earlier
        // categories, which the new adapter shows until the fetch replaces them.
        adapter.notifyDataSetChanged()
        // Taps on grid items are routed to onItemClicked.
        adapter.setAdapterActions(this)
        //logic to load categories based on vitalType
        getCategories()

    }

    /**
     * When offline it only sets NETWORK_ERROR and sends no request. Otherwise it launches a
     * coroutine in the fragment's lifecycleScope, which is not the view's scope, and maps each
     * emitted status to a UI state. Each call starts a new collector.
     */
    fun getCategories() {
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                viewModel.getLookupList(vitalType.toString())
                    .collect { resource ->
                        when (resource.status) {
                            Status.LOADING -> {
                                // show loading
                                viewModel.setUiState(UIState.LOADING)
                            }

                            Status.SUCCESS -> {
                                viewModel.setUiState(UIState.SUCCESS)
                                // Only a non-null, non-empty result replaces the list. A null or
                                // empty result shows EMPTY_LIST with a hint and leaves data as it
                                // was.
                                if (resource.data != null && !resource.data!!.result.isNullOrEmpty()
                                ) {
                                    data.clear()
                                    val serviceList = resource.data!!.result

                                    // Sorts the result in place, descending by lookupCode, so the
                                    // grid follows that order; a single item needs no sort.
                                    if (serviceList!!.size > 1) {
                                        serviceList.sortByDescending { it.lookupCode }
                                    }
                                    // Each item's code goes through toInt and is checked against
                                    // the enum values, so items matching no check are dropped. For
                                    // example, with the patient type, a result holding heart-rate,
                                    // weight and one hospital-only code produces two grid cells.
                                    for (i in serviceList) {

                                        //For patient related vital sign categories
                                        if (vitalType == LookupCodes.VITAL_SIGN_BY_PATIENT.value) {
                                            if (i.lookupCode.toInt() == VitalSignCategories.HEART_RATE.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.BLOOD_PRESSURE.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.BLOOD_SUGAR.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.WEIGHT.value) {
                                                data.add(i)
                                            }
                                        } else {
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_BMI.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_BP.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_HEAD_CIRCUMFERENCE.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_NEUROLOGICAL.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_OXYGEN_SATURATION.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_PAIN_SCALE.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_PULSE.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_RBS.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_RESPIRATION.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_SPO2.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_TEMP.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_WEIGHT.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_HEIGHT.value) {
                                                data.add(i)
                                            }
                                            if (i.lookupCode.toInt() == VitalSignCategories.HOSPITAL_CC.value) {
                                                data.add(i)
                                            }
                                        }
                                    }
                                    // Refreshes the whole grid once, after filtering ends, instead
                                    // of once per added item.
                                    adapter.notifyDataSetChanged()
                                } else {
                                    viewModel.setUiState(UIState.EMPTY_LIST)
                                    // postValue delivers the hint later on the main thread, while
                                    // the failure branches use setValue, which updates at once.
                                    viewModel.getEmptyErrorHint()
                                        .postValue(EmptyListModel(getString(R.string.empty_data_list)))
                                }
                            }

                            // FAILURE and ERROR are handled the same way, both showing the
                            // server-error layout with the resource message.
                            Status.FAILURE -> {
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.getServerErrorHint()
                                    .setValue(ServerErrorModel(resource.message!!))
                            }

                            Status.ERROR -> {
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.getServerErrorHint()
                                    .setValue(ServerErrorModel(resource.message!!))
                            }
                            else -> {}
                        }
                    }
            }
        } else {
            // The no-internet layout's retry comes back through onNoInternetRetryClicked, which
            // checks the network again.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Both retries re-run the whole fetch, including the network check and the UI state changes.
     */
    override fun onNoInternetRetryClicked() {
        getCategories()
    }

    override fun onServerErrorRetryClicked() {
        getCategories()
    }

    /**
     * The tapped LookupResult goes into the bundle as a Serializable under KEY_VITAL_SIGN_CAT. The
     * destination is picked by the same vitalType test that chose which categories were shown.
     */
    override fun onItemClicked(view: View, position: Int, item: LookupResult) {

        val bundle = Bundle()
        bundle.putSerializable("KEY_VITAL_SIGN_CAT", item)

        if (vitalType == LookupCodes.VITAL_SIGN_BY_PATIENT.value) {
            //navigate to VitalSignsList
            val vitalSignsListFragment = VitalSignsListFragment()
            vitalSignsListFragment.arguments = bundle

            // Both branches pass the same activity, fragment manager, container and flag; only the
            // fragment class differs.
            FragmentHelper.navigateToFragment(
                requireActivity(),
                requireActivity().supportFragmentManager,
                R.id.shared_frame_layout,
                vitalSignsListFragment,
                true
            )
        } else {
            //navigate to VitalSignsDrdList
            val vitalSignsDrdListFragment = VitalSignsDrdListFragment()
            vitalSignsDrdListFragment.arguments = bundle
            FragmentHelper.navigateToFragment(
                requireActivity(),
                requireActivity().supportFragmentManager,
                R.id.shared_frame_layout,
                vitalSignsDrdListFragment,
                true
            )
        }

    }

    /**
     * ValidationCallbacks requires onSuccess and onFailure; nothing in this fragment reacts to
     * them.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    /**
     * Runs on every resume, so coming back from either list screen restores this title and
     * back-button handler on the host activity.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_vital_sign))
        (activity as SharedActivity).getBackButton().setOnClickListener {
            (activity as SharedActivity).onBackPressed()
        }
    }

}
