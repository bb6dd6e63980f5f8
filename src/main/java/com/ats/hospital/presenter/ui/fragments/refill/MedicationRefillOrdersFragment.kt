/*
 * Shows a fixed empty state for medication refill orders: no request is made, and only the empty
 * layout is bound, to the view model's uiState and emptyErrorHint. onViewCreated sets the title
 * and back button on the hosting SharedActivity. It then sets EMPTY_LIST with the not-offered
 * hint. The callback methods do nothing, since nothing here can fail or be retried.
 */
package com.ats.hospital.presenter.ui.fragments.refill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentRefillOrdersBinding
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.MedicationRefillVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The patient's medication refill orders. The backend offers no refill calls and
 * MedicationRefillVM none either, so the screen has no orders to list: it shows the empty layout
 * saying so. Hosted by SharedActivity (category MEDICATION_REFILL, the activity's extras as
 * arguments).
 */
@AndroidEntryPoint(BaseFragment::class)
class MedicationRefillOrdersFragment : Hilt_MedicationRefillOrdersFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    lateinit var binding: FragmentRefillOrdersBinding

    @Inject
    lateinit var viewModelAssistedFactory: MedicationRefillVM.Factory

    val viewModel: MedicationRefillVM by viewModels {
        MedicationRefillVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refill_orders, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Only the empty layout is bound, so the view model's other states have no layout on this
        // screen.
        binding.lytEmpty.uiEmptyList = viewModel.uiState
        binding.lytEmpty.empty = viewModel.emptyErrorHint
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SharedActivity).setTitle(getString(R.string.fragment_refill_orders_title))
        (activity as SharedActivity).showBackButton(true)

        // The state is set only after onCreateView has bound the empty layout, so the layout shows
        // as soon as the view does.
        viewModel.setUiState(UIState.EMPTY_LIST)
        viewModel.emptyErrorHint.value =
            EmptyListModel(getString(R.string.fragment_refill_orders_not_offered))
    }

    /**
     * With no loading or error layout bound, there is nothing to retry.
     */
    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
