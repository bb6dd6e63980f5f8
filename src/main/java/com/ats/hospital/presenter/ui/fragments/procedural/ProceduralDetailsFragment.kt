/*
 * Shows the HTML result of one procedure report and lets the user open or share it as a generated
 * PDF. The procedure comes from the fragment arguments, and so does the patient when
 * isComesFromDoctor is set. getData fetches the details through DashboardVM and turns each
 * response status into content visibility and a UI state. That state feeds the loading,
 * server-error and no-internet layouts. The first detail record is stored in result, which both
 * PDF buttons read, and both retry callbacks call getData again.
 */
package com.ats.hospital.presenter.ui.fragments.procedural

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentProceduralDetailsBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.procedural.ProceduralDetailsResponse
import com.ats.hospital.domain.model.procedural.ProceduralReportResponse
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ProceduralDetailsFragment : Hilt_ProceduralDetailsFragment() , EmptyLayoutCallbacks,ValidationCallbacks{

    lateinit var binding : FragmentProceduralDetailsBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory
    /**
     * The view model is built by the injected assisted factory, with this fragment passed in
     * twice.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this,this)
    }

    /**
     * Read from the arguments in onViewCreated, so it is available before any button listener can
     * run.
     */
    lateinit var procedure: ProceduralReportResponse
    /**
     * Assigned only when isComesFromDoctor is true, so getData checks isInitialized before using
     * it.
     */
    lateinit var patientInfo:DrdPatient
    /**
     * Assigned only after a SUCCESS response carries a non-empty list. The open and share
     * listeners read REPORTNAME and REPORTPARAMETERS from it.
     */
    lateinit var result:ProceduralDetailsResponse

    /**
     * Neither value changes anywhere here, so each fetch asks for page 1 with up to 1000 rows.
     */
    private var currentPage = 1
    private val pageSize = 1000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_procedural_details, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The loading, server-error and no-internet layouts are all bound to the same view model
        // UI state that getData updates.
        binding.lytLoading.setLoading(viewModel.getUiState_2())
        binding.serverError.setUiStateServerError(viewModel.getUiState_2())
        binding.serverError.error = viewModel.getServerErrorHint()
        binding.noInternet.setNoInternetConnection(viewModel.getUiState_2())
        // Registers this fragment for the empty-layout retry callbacks, which both re-run getData
        // below.
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // requireArguments throws if the fragment was created without arguments. The cast assumes
        // the caller stored a ProceduralReportResponse under this key.
        procedure = requireArguments().getSerializable("KEY_PROCEDURAL_ITEM") as ProceduralReportResponse

        // The doctor-side caller must also supply KEY_DR_PATIENT, or the cast fails here.
        if (isComesFromDoctor)patientInfo= requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient

        initUI()
    }

    private fun initUI() {

        // The host activity type must match isComesFromDoctor, or these casts throw
        // ClassCastException.
        if (!isComesFromDoctor){
            (activity as SharedActivity).setTitle("")
            (activity as SharedActivity).getBackButton().setOnClickListener { (activity as SharedActivity).onBackPressed()}
        }else{
            (activity as DoctorDetailsActivity).setTitle("")
            (activity as DoctorDetailsActivity).getBackButton().setOnClickListener { (activity as DoctorDetailsActivity).onBackPressed()}
        }

        // Starts the fetch after the title and back button are set up.
        getData()

        binding.ivOpenPdf.setOnClickListener {

            // Combines the company from the passed procedure with the report name and parameters
            // returned by the details call.
            val pdfRequest = GeneratePDFRequest(
                procedure.COMPANYID,
                result.REPORTNAME,
                result.REPORTPARAMETERS
            )

            ActivityHelper.goToActivity(
                requireContext(),
                PdfActivity::class.java,
                false,
                Bundle().apply {
                    // The PDF file is named after the procedure number.
                    putString("KEY_FILE_NAME", procedure.PROCEDURENO)
                    putBoolean("KEY_NEED_TO_GENERATE", true)
                    putSerializable("KEY_PDF_REQUEST", pdfRequest)
                    // false means PdfActivity opens the generated PDF for viewing; the share
                    // button below sends true instead.
                    putBoolean("KEY_DO_SHARE",false)
                }
            )
        }

        binding.ivShare.setOnClickListener {

            val pdfRequest = GeneratePDFRequest(
                procedure.COMPANYID,
                result.REPORTNAME,
                result.REPORTPARAMETERS
            )

            ActivityHelper.goToActivity(
                requireContext(),
                PdfActivity::class.java,
                false,
                Bundle().apply {
                    putString("KEY_FILE_NAME", procedure.PROCEDURENO)
                    putBoolean("KEY_NEED_TO_GENERATE", true)
                    putSerializable("KEY_PDF_REQUEST", pdfRequest)
                    // true makes the same PDF flow end in sharing rather than viewing.
                    putBoolean("KEY_DO_SHARE",true)
                }
            )
        }

    }

    /**
     * Required by ValidationCallbacks; nothing happens here.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    fun getData() {
        if (NetworkUtils.isNetworkAvailable()) {
            // patientInfo is only set when opened from the doctor side
            val itemId:Long = if(this::patientInfo.isInitialized)patientInfo.patientId.toLong() else DataHelper.getSelectedPatientAccount()?.patientId!!

            viewModel.getProcedureDetails(
                pageSize,
                currentPage,
                procedure.PROCEDURENO,
                itemId
            ).observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    Status.LOADING -> {
                        // Content stays hidden until a non-empty success response fills it.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)

                        val data = response.data
                        // Only an ArrayList payload is handled, and only its first element is
                        // used. An empty list or any other type leaves the content invisible and
                        // result unset.
                        if (data is ArrayList<*>) {
                            if (data.isNotEmpty()) {

                                result = data[0] as ProceduralDetailsResponse

                                // FROM_HTML_MODE_COMPACT needs API 24 or later.
                                binding.tvDetails.text = Html.fromHtml(result.RESULT,Html.FROM_HTML_MODE_COMPACT)

                                binding.lytContent.visibility  =View.VISIBLE

                            }

                        }
                    }

                    Status.FAILURE -> {
                        // FAILURE and ERROR are handled the same way. The !! assumes the response
                        // always carries a message in these cases.
                        binding.lytContent.visibility = View.VISIBLE

                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.getServerErrorHint().value =
                            ServerErrorModel(response.message!!)
                    }

                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE

                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.getServerErrorHint().value =
                            ServerErrorModel(response.message!!)
                    }
                    else -> {}
                }
            }
        } else {

            // With no network, no request is made and the no-internet layout's retry calls getData
            // again.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }

    }
}
