/*
 * Builds the availability search screen around state held by the fragment itself, with no view
 * model. Two LiveData fields drive the bound empty layout. An autocomplete field and a result list
 * are each backed by a list that the fragment owns and shares with its adapter. Picking a
 * suggestion, pressing the keyboard's search action or pressing Enter all call search(). search()
 * empties the results and switches the empty layout on with its message.
 */
package com.ats.hospital.presenter.ui.fragments.availability

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentMedAvailablityBinding
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.availability.MedAvailabilityResultAdapter
import com.ats.hospital.presenter.ui.adapters.availability.MedsAutocompleteAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.KeyboardUtils

/**
 * Medicine availability search: the patient types a medicine's name and would see where it
 * is available. The backend offers no availability call, so there are no names to suggest and no
 * results: a search shows the empty layout saying the search is not offered. Hosted by
 * SharedActivity.
 */
class MedAvailabilityFragment : BaseFragment() {

    /**
     * Set in onCreateView; every later method reads it, so none may run before the view exists.
     */
    lateinit var binding: FragmentMedAvailablityBinding

    /**
     * Local to this fragment instance and observed only by the empty layout; any value other than
     * EMPTY_LIST leaves that layout hidden.
     */
    private val uiState = MutableLiveData<UIState>()
    private val emptyHint = MutableLiveData<EmptyListModel>()

    private val medicineNames = ArrayList<String>()
    /**
     * The same list object is given to resultAdapter, so changes here show only after the adapter
     * is notified.
     */
    private val results = ArrayList<String>()
    lateinit var resultAdapter: MedAvailabilityResultAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_med_availablity, container, false)
        // The bound LiveData refreshes the layout only with a lifecycle owner; the view's owner
        // stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lytEmpty.uiEmptyList = uiState
        binding.lytEmpty.empty = emptyHint
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SharedActivity).setTitle(getString(R.string.fragment_med_availablity_title))
        (activity as SharedActivity).showBackButton(true)

        // The adapter suggests from medicineNames as it stands.
        binding.acSearch.setAdapter(MedsAutocompleteAdapter(requireContext(), medicineNames))
        // Choosing a suggestion searches at once, without a key press.
        binding.acSearch.setOnItemClickListener { _, _, _, _ -> search() }
        // IME actions usually arrive with a null event, hence the safe call; a hardware Enter
        // arrives as a key event. Returning true consumes the action, and false leaves other
        // actions to the field.
        binding.acSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else false
        }

        binding.recList.layoutManager = LinearLayoutManager(requireContext())
        resultAdapter = MedAvailabilityResultAdapter(requireContext(), results)
        binding.recList.adapter = resultAdapter
    }

    private fun search() {
        // Blank input is ignored: the keyboard stays up and the state does not change.
        if (binding.acSearch.text.isNullOrBlank()) return
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.acSearch)
        // Clearing and then notifying makes sure no older rows stay under the empty layout.
        results.clear()
        resultAdapter.notifyDataSetChanged()
        // EMPTY_LIST is the value that makes the bound empty layout visible.
        uiState.value = UIState.EMPTY_LIST
        emptyHint.value = EmptyListModel(getString(R.string.fragment_med_availablity_not_offered))
    }
}
