/*
 * Shows the selected patient's profile (personal details, nationality, city and district, vital
 * signs and a relatives list) and opens the change-password screen. onCreateView binds the layout
 * and ties the loading, server-error, no-internet and empty layouts to the view model's uiState
 * and hint values. initUI then sets up the list and starts getInfo. Every request returns LiveData
 * observed with the view lifecycle, and the info, vital-sign and relatives requests each write
 * uiState, so the latest status among them decides which layout shows. A successful getInfo fans
 * out into three lookups and the vital-sign request, which then leads to the relatives request.
 */
package com.ats.hospital.presenter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentProfileBinding
import com.ats.hospital.domain.model.lookups.CityItem
import com.ats.hospital.domain.model.lookups.DistrictItem
import com.ats.hospital.domain.model.lookups.NationalityItem
import com.ats.hospital.domain.model.patientProfiles.PatientInfoResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientProfiles.VitalSignResponse
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.RelativesAdapter
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_ProfileFragment as a subclass of BaseFragment, so this class gets both the
 * injection code and BaseFragment's behaviour.
 */
@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned in onCreateView; reading it before then throws, so every view access below depends
     * on onCreateView having run.
     */
    lateinit var binding : FragmentProfileBinding

    /**
     * The factory is built lazily on first access, which happens in onCreateView, after Hilt has
     * injected viewModelAssistedFactory.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this,this)
    }

    /**
     * Built in initUI over the data list, so it must not be touched before initUI runs.
     */
    lateinit var adapter: RelativesAdapter

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    /**
     * Shared with the adapter; getRelatives refills this same instance.
     */
    private var data = ArrayList<PatientRelativeItem>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Each included layout observes uiState itself and decides its own visibility, so the
        // fragment only ever sets the state.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        // Registers this fragment as the retry target, and its retry overrides below restart
        // loading.
        viewModel.setEmptyLayoutCallbacks(this)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        // The empty layout reads its message from emptyErrorHint, which getInfo fills when no
        // patient info comes back.
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI touches binding views, so it runs only once the view exists.
        initUI()
    }

    private fun initUI() {
        (activity as MainActivity).setTitle("")
        (activity as MainActivity).showBackButton(false)
        // Decided once per view creation from DataHelper's stored accounts, not from the requests
        // below.
        setChangePasswordVisibility()
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = RelativesAdapter(requireContext(), data)
        binding.recList.adapter = adapter

        // The row, its icon and its text each get the same listener, so a tap on any part opens
        // the screen.
        for (i in arrayOf(binding.lytChangePassword, binding.ivChangePass, binding.tvChangePass)) {
            i.setOnClickListener {
                val bundle = Bundle()
                // SharedActivity receives the category under this key and uses it to choose the
                // change-password screen.
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.CHANGE_PASSWORD)
                ActivityHelper.goToActivity(requireActivity(), SharedActivity::class.java, false, bundle)
            }
        }
        getInfo()
    }

    override fun onNoInternetRetryClicked() {
        // Restarts the whole chain, so the lookups, vital signs and relatives are requested again
        // as well.
        getInfo()
    }

    override fun onServerErrorRetryClicked() {
        getInfo()
    }

    /**
     * Requests run as a chain: patient info, then the nationality, city, district and vital-sign
     * lookups, then relatives from vital signs. lytContent becomes visible only in getRelatives,
     * which runs once the vital-sign request has completed.
     */
    fun getInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            // With no selected account, the string template turns the null id into the text null,
            // and that text is sent as the id.
            viewModel.getPatientInfo("${DataHelper.getSelectedPatientAccount()?.patientId}").observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // If the data is not a list, the safe cast gives null and the result is
                        // treated like an empty list, giving EMPTY_LIST; only the first entry is
                        // shown.
                        val list = it.data as? ArrayList<PatientInfoResponse>
                        if (!list.isNullOrEmpty()) {
                            binding.tvName.text = list[0].firstName + " " + list[0].lastName
                            binding.tvProfileId.text = getString(R.string.profile_no) + " " + list[0].patientCode
                            // A null middle name becomes empty, so Sara, null and Ali display as
                            // Sara, two spaces, Ali.
                            binding.tvUserName.text = list[0].firstName + " " + (list[0].middleName ?: "") + " " + list[0].lastName
                            // a missing e-mail may also arrive as the literal text "NULL"
                            if (list[0].eMail != null && list[0].eMail != "NULL") {
                                binding.tvEmail.text = list[0].eMail
                            } else {
                                binding.lytEmail.visibility = View.GONE
                                binding.lineEmail.visibility = View.GONE
                            }
                            binding.tvGender.text = list[0].genderName
                            // For example, 05-03-1990 is shown as 05 / 03 / 1990.
                            binding.tvBirthdate.text = DateUtils.changeDateFormat(list[0].dataOfBirth, "dd-MM-yyyy", "dd / MM / yyyy")
                            binding.tvMobile.text = list[0].mobileNo
                            if (list[0].bloodType != null) {
                                binding.tvBloodType.text = list[0].bloodType
                            } else {
                                binding.tvBloodType.text = "-"
                            }
                            // Only genderId 1 picks the male icon; any other value gets the female
                            // one.
                            binding.ivIcon.setImageResource(if (list[0].genderId == 1) R.drawable.ic_patient_male else R.drawable.ic_patient_female)
                            // These four requests start together and do not wait for one another;
                            // the three lookups never change uiState.
                            getNationality(list[0])
                            getCities(list[0])
                            getDistricts(list[0])
                            getVitalSigns()
                        } else {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                        }
                    }
                    // FAILURE and ERROR are handled the same way, showing the server message in
                    // the error layout.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    // The loading layout shows until this request reports another status.
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    else -> {}
                }
            }
        } else viewModel.setUiState(UIState.NETWORK_ERROR)
    }

    fun getVitalSigns() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getVitalSigns().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // A null adtVitalSigns takes the same path as an empty list; only the
                        // first entry is displayed.
                        val list = (it.data as? VitalSignResponse)?.adtVitalSigns
                        if (!list.isNullOrEmpty()) {
                            binding.tvAge.text = list[0].ageName
                            binding.tvHeight.text = list[0].height
                            binding.tvStatus.text = list[0].statusName
                            binding.tvWeight.text = list[0].weight
                            getRelatives()
                        } else {
                            // With no vital signs the card is hidden and the relatives request is
                            // still made.
                            binding.cardViewVital.visibility = View.GONE
                            getRelatives()
                        }
                    }
                    // Even after setting SERVER_ERROR, relatives are still requested, and a
                    // successful relatives result then sets SUCCESS again, replacing the error
                    // layout.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        binding.cardViewVital.visibility = View.GONE
                        getRelatives()
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        binding.cardViewVital.visibility = View.GONE
                        getRelatives()
                    }
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    else -> {}
                }
            }
        } else viewModel.setUiState(UIState.NETWORK_ERROR)
    }

    fun getRelatives() {
        if (NetworkUtils.isNetworkAvailable()) {
            // This call needs a selected account: if patientId is null, the !! throws instead of
            // sending a value.
            viewModel.getPatientRelatives(DataHelper.getSelectedPatientAccount()?.patientId!!).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // Same safe cast as getInfo: a non-list result counts as empty.
                        val resList = it.data as? ArrayList<PatientRelativeItem>
                        if (!resList.isNullOrEmpty()) {
                            // The adapter was built over this same list, so its contents are
                            // replaced in place and then notified, rather than handed over as a new list.
                            data.clear()
                            data.addAll(resList)
                            adapter.notifyDataSetChanged()
                        } else {
                            // An empty result hides only the relatives card; the rest of the
                            // content is still revealed below.
                            binding.cardViewRelated.visibility = View.GONE
                        }
                        // Reached only on SUCCESS, so after a relatives failure lytContent keeps
                        // whatever visibility it had.
                        binding.lytContent.visibility = View.VISIBLE
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // The card is hidden and uiState switches to the server-error layout.
                        binding.cardViewRelated.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        binding.cardViewRelated.visibility = View.GONE
                    }
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    else -> {}
                }
            }
        } else viewModel.setUiState(UIState.NETWORK_ERROR)
    }

    fun getNationality(info: PatientInfoResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            // nationalities and cities are requested without arguments. Only
            // SUCCESS is handled. Failures leave the row unchanged, offline skips the lookup
            // without touching uiState, and a missing match hides the row and its divider.
            viewModel.getNationalities().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val list = it.data as? ArrayList<NationalityItem>
                        // Matched by nationalityNo; a failed cast leaves list null, obj null, and
                        // the row hidden.
                        val obj = list?.find { item -> item.nationalityNo == info.nationalityNo }
                        if (obj != null) binding.tvNationality.text = obj.nationalityName
                        else {
                            binding.lytNationality.visibility = View.GONE
                            binding.lineNationality.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun getCities(info: PatientInfoResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCities().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val list = it.data as? ArrayList<CityItem>
                        // Matched by cityNo against the full city list.
                        val obj = list?.find { item -> item.cityNo == info.cityNo }
                        if (obj != null) binding.tvCity.text = obj.cityName
                        else {
                            binding.lytCity.visibility = View.GONE
                            binding.lineCity.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun getDistricts(info: PatientInfoResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Only the districts of the patient's city are fetched, then matched by districtNo.
            viewModel.getDistricts(info.cityNo).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val list = it.data as? ArrayList<DistrictItem>
                        val obj = list?.find { item -> item.districtNo == info.districtNo }
                        if (obj != null) binding.tvDistrict.text = obj.districtName
                        else {
                            // Unlike nationality and city, only the row is hidden here; no divider
                            // is touched.
                            binding.lytDistrict.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Required by ValidationCallbacks; left empty, so validation results have no effect on this
     * screen.
     */
    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onSuccess(message: String) {
    }

    override fun onResume() {
        // Runs on every return to this fragment, restoring the title and back-button state another
        // screen may have changed, and hiding the artwork, which initUI does not do.
        super.onResume()
        (activity as MainActivity).setTitle("")
        (activity as MainActivity).showBackButton(false)
        (activity as MainActivity).showArtWork(false)
    }

    fun setChangePasswordVisibility() {
        // Finds the relative entry whose id equals the logged-in patient's pPatientId and compares
        // it with the selected account, e.g. pPatientId 7 found and selected 7 shows the option,
        // while selected 9 hides it. If no entry matches, the left side is null.
        if (DataHelper.getPatientRelatives().find { it.patientId == DataHelper.getCurrentPatientInfo().pPatientId }?.patientId == DataHelper.getSelectedPatientAccount()?.patientId) {
            binding.ivChangePass.visibility = View.VISIBLE
            binding.tvChangePass.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when the option is hidden.
            binding.ivChangePass.visibility = View.INVISIBLE
            binding.tvChangePass.visibility = View.INVISIBLE
        }
    }
}
