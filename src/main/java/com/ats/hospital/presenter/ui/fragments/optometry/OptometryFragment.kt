/*
 * Shows the selected patient's most recent eye examination. getData collects the Flow from the
 * private getLastOptometry extension at the end of the file, inside the view lifecycle's coroutine
 * scope. It maps each Resource status to a uiState for the bound loading, error, no-internet and
 * empty layouts, and on success hands the first result to showExam. showExam only writes text: the
 * refraction values of each eye, the lens options whose flags equal 1, and the remark lines, with
 * orDash putting a dash in place of anything null or blank. The retry buttons run getData again.
 */
package com.ats.hospital.presenter.ui.fragments.optometry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentOptometryBinding
import com.ats.hospital.domain.model.optometry.LastOptometryRequest
import com.ats.hospital.domain.model.optometry.LastOptometryResponse
import com.ats.hospital.domain.model.optometry.OptometryItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The selected patient's last eye examination: sphere, cylinder, axis and addition of each
 * eye for distance, the lens prescribed and the doctor's remark. Hosted by SharedActivity (category
 * OPHTHALMOLOGY; the activity hands its extras over as arguments).
 */
@AndroidEntryPoint(BaseFragment::class)
class OptometryFragment : Hilt_OptometryFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentOptometryBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_optometry, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@OptometryFragment.viewModel.uiState
            serverError.uiStateServerError = this@OptometryFragment.viewModel.uiState
            serverError.error = this@OptometryFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@OptometryFragment.viewModel
            noInternet.noInternetConnection = this@OptometryFragment.viewModel.uiState
            noInternet.emptyLayout = this@OptometryFragment.viewModel
            lytEmpty.uiEmptyList = this@OptometryFragment.viewModel.uiState
            lytEmpty.empty = this@OptometryFragment.viewModel.emptyErrorHint
        }
        // Lets the retry actions of the no-internet and server-error layouts call back into this
        // fragment.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SharedActivity).setTitle(getString(R.string.fragment_optometry_title))
        (activity as SharedActivity).showBackButton(true)
        // Loading starts as soon as the view exists; there is no list to set up first.
        getData()
    }

    fun getData() {
        // Without a network no request is made, and the no-internet layout offers a retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed; each call to getData, including a retry, launches a new collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLastOptometry().collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    // NONE is handled like SUCCESS, so a response with that status still shows the
                    // examination or the empty layout.
                    Status.SUCCESS, Status.NONE -> {
                        // The server lists the examinations newest first.
                        val last = resource.data?.result?.firstOrNull()
                        // Example: a null payload, a null result and an empty result all give null
                        // here and show the empty layout.
                        if (last == null) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            showExam(last)
                        }
                    }
                    // A network failure reported by the flow gets the no-internet layout and its
                    // retry rather than the server error.
                    Status.NETWORK_ERROR -> viewModel.setUiState(UIState.NETWORK_ERROR)
                    else -> {
                        // Every other status, FAILURE and ERROR among them, shows the server error
                        // with the message, or an empty hint when there is none.
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
            }
        }
    }

    private fun showExam(item: OptometryItem) {
        // The right eye uses the r fields and the left eye the l fields, each in the order sphere,
        // cylinder, axis, addition.
        binding.lytRightEye.tvSph.text = item.rDS.orDash()
        binding.lytRightEye.tvCyl.text = item.rDC.orDash()
        binding.lytRightEye.tvAxis.text = item.rDA.orDash()
        binding.lytRightEye.tvAdd.text = item.rBifocalAdd.orDash()

        binding.lytLeftEye.tvSph.text = item.lDS.orDash()
        binding.lytLeftEye.tvCyl.text = item.lDC.orDash()
        binding.lytLeftEye.tvAxis.text = item.lDA.orDash()
        binding.lytLeftEye.tvAdd.text = item.lBifocalAdd.orDash()

        // Each flag is 1 when the option was prescribed.
        val lensTypes = listOf(
            item.isGlass to R.string.fragment_optometry_glass,
            item.isPlastic to R.string.fragment_optometry_plastic,
            item.isAspheric to R.string.fragment_optometry_aspheric,
            item.islenticular to R.string.fragment_optometry_lenticular,
            item.isLightHighIndex to R.string.fragment_optometry_high_index,
            item.isMulticoated to R.string.fragment_optometry_multicoated,
            item.isPhotochromtic to R.string.fragment_optometry_photochromic
        )
        val usages = listOf(
            item.isSingleVesion to R.string.fragment_optometry_single_vision,
            item.isBifocal to R.string.fragment_optometry_bifocal,
            item.isTrifocal to R.string.fragment_optometry_trifocal,
            item.isVarilux to R.string.fragment_optometry_progressive
        )
        // Only options whose flag is exactly 1 are named. Example: with isGlass and isMulticoated
        // at 1 and all others at 0, the two labels are joined by a comma and a space; with no flag
        // at 1 the string is empty, and orDash turns it into a dash.
        binding.lytLense.tvLensType.text = lensTypes.filter { it.first == 1 }
            .joinToString(", ") { getString(it.second) }.orDash()
        binding.lytLense.tvUsage.text = usages.filter { it.first == 1 }
            .joinToString(", ") { getString(it.second) }.orDash()

        // Non-blank parts go one per line in the order date, doctor, clinic, diagnosis, notes.
        // Example: with only the doctor and the notes present there are two lines; with none
        // present a dash shows.
        binding.lytRemark.tvRemark.text = listOf(item.visitDate, item.doctorName, item.opdSectionName,
            item.diagnosisName, item.notes)
            .filter { !it.isNullOrBlank() }
            .joinToString("\n")
            .orDash()
    }

    /**
     * Null, empty and whitespace-only text all become a dash; any other text is kept as it is,
     * untrimmed.
     */
    private fun String?.orDash(): String = if (isNullOrBlank()) "-" else this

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
 * The selected patient's examinations (getLastOptometry). DashboardVM has no member for this call,
 * so it is made here through the view model's repository.
 */
private suspend fun DashboardVM.getLastOptometry(): Flow<Resource<LastOptometryResponse>> {
    // A selected patient account is required, since patientId uses !!.
    val account = DataHelper.getSelectedPatientAccount()
    // Unlike getMedicationDetails, no LiveData or dispatcher is added here: the repository's Flow
    // is returned as it is, for the fragment to collect.
    return repo.getLastOptometry(
        LastOptometryRequest(
            companyId = account?.companyId ?: 0,
            languageId = LanguageUtils.getLanguageId(),
            patientId = account?.patientId!!
        )
    )
}
