/*
 * Runs the questionnaire step of check-in inside a bottom sheet. It reads the mode, meeting,
 * company, clinic and doctor from its arguments, then asks the view model for a gender result,
 * which either loads the questions directly or first asks the user about pregnancy. The No button
 * posts every listed question answered with 2 and, on success, opens InsuranceFragment with the
 * same arguments. The Yes button asks for confirmation, cancels the meeting answers and finishes
 * the activity. Each request is LiveData observed on the view lifecycle, whose status sets the
 * shared UIState and which layouts are visible.
 */
package com.ats.hospital.presenter.ui.fragments.check_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetQuestionsListBinding
import com.ats.hospital.domain.model.appointment.TeleQuestionItem
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.adapters.QuestionsAdapter
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.CheckinVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseBottomSheetFragment::class)
class QuestionsBottomSheet : Hilt_QuestionsBottomSheet<BottomSheetQuestionsListBinding>() ,
    EmptyLayoutCallbacks, ValidationCallbacks{
    lateinit var binding: BottomSheetQuestionsListBinding
    @Inject
    lateinit var viewModelAssistedFactory: CheckinVM.Factory
    /**
     * Created lazily through the assisted factory, with this fragment passed for both trailing
     * arguments; the first read happens in onCreateView.
     */
    val viewModel: CheckinVM by viewModels {
        CheckinVM.provideFactory(
            viewModelAssistedFactory,
            this,
            this
        )
    }
    lateinit var adapter: QuestionsAdapter

    lateinit var selectedCheckinMode: CheckinModes
    lateinit var meetingId: String
    /**
     * The adapter gets this same list instance, so getQuestions changes it in place and then
     * notifies the adapter; getAnswersWithNo reads it when building the answers.
     */
    private val data = ArrayList<TeleQuestionItem>()

    var selectedCompanyId = -1
    var selectedDoctor: Long = -1
    var selectedClinicId = -2
    /**
     * Set by the pregnancy buttons and read by saveAnswers; it stays false when the gender result
     * skips the pregnancy prompt.
     */
    var isPregnant= false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<BottomSheetQuestionsListBinding>(
        inflater,
        R.layout.bottom_sheet_questions_list,
        container,
        false
    ).apply {
        binding = this
        lifecycleOwner = viewLifecycleOwner
        viewModel = this@QuestionsBottomSheet.viewModel
        // The loading layout follows viewModel.uiState, so every setUiState call below switches
        // between the loading, error and content views.
        lytLoading.setLoading(this@QuestionsBottomSheet.viewModel.uiState)
        this@QuestionsBottomSheet.viewModel.setEmptyLayoutCallbacks(this@QuestionsBottomSheet)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if the key is missing or holds another type, so callers must always put a
        // CheckinModes here.
        selectedCheckinMode = requireArguments().getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        meetingId = requireArguments().getString("KEY_MEETING_ID").toString()
        // getInt and getLong return 0 for an absent key, and the clinic number, passed as text, is
        // read as "0" when absent, so the -1 and -2 field defaults never survive this step.
        selectedCompanyId = requireArguments().getInt("KEY_SELECTED_TELE_COMPANY")
        // toInt throws NumberFormatException if the clinic number text is not numeric.
        selectedClinicId = requireArguments().getString("KEY_SELECTED_TELE_CLINIC_NO", "0").toInt()
        selectedDoctor = requireArguments().getLong("KEY_SELECTED_DOCTOR")

        binding.recList.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,false)
        adapter = QuestionsAdapter(requireContext(),data)
        binding.recList.adapter = adapter
        // The list is still empty here; rows appear only after getQuestions succeeds.
        adapter.notifyDataSetChanged()

        // btnNo submits every question answered as no, while btnYes starts the cancel confirmation
        // rather than saving.
        binding.btnNo.setOnClickListener { saveAnswers()  }
        binding.btnYes.setOnClickListener { handleCancelProcess() }
        getGenderId()
    }

    fun getGenderId(){
        if (NetworkUtils.isNetworkAvailable()) {
            // Each call registers a new observer on a new LiveData, so the status branches run
            // once per emission of this request.
            viewModel.getTeleGender(selectedCompanyId).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // Unless the patient is known to be male, ask about pregnancy first
                        if(it.data?.resultValue == 1){
                            binding.lytContent.visibility = View.VISIBLE
                            getQuestions(false)
                        }else if(it.data?.resultValue == 2){
                            binding.lytContent.visibility = View.INVISIBLE
                            showPregnantLayout()
                        }else if(DataHelper.getSelectedPatientAccount()?.genderId == 1){
                            getQuestions(false)
                        }else{
                            binding.lytContent.visibility = View.INVISIBLE
                            showPregnantLayout()
                        }
                    }
                    Status.ERROR, Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    else -> {}
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Both buttons are reassigned on each call. Tapping either starts getQuestions, whose LOADING
     * branch sets this layout to GONE.
     */
    fun showPregnantLayout(){
        binding.lytPregnant.root.visibility = View.VISIBLE
        binding.lytPregnant.btnYesPregnant.setOnClickListener {
            getQuestions(true)
            isPregnant = true
        }
        binding.lytPregnant.btnNoPregnant.setOnClickListener {
            getQuestions(false)
            isPregnant = false
        }
    }
    /**
     * The parameter shadows the isPregnant field; this method sends the parameter, while
     * saveAnswers later sends the field.
     */
    fun getQuestions(isPregnant : Boolean){
        if (NetworkUtils.isNetworkAvailable()) {
            val value = selectedCheckinMode.value

            // The flag is sent as a number: true gives 1 and false gives 2.
            val ishPregnant = if (isPregnant) 1 else 2
            viewModel.getTeleQuestions(value,selectedCompanyId,meetingId,selectedClinicId,selectedDoctor,ishPregnant).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                        // A null or empty question list leaves nothing to show, so the answers are
                        // submitted straight away and the flow moves on without user input.
                        if (it.data?.questions.isNullOrEmpty()){
                            saveAnswers()
                        }else {
                            // Clearing first replaces any earlier result, so loading the questions
                            // a second time does not duplicate rows.
                            data.clear()
                            data.addAll(it.data!!.questions)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    Status.ERROR, Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        binding.lytPregnant.root.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    else -> {}
                }
            }
        }else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }
    // Builds "id=2,id=2,..." answering every question with 2 (no)
    private fun getAnswersWithNo(): String {
        val answers = StringBuilder()

        for (i in data.indices) {
            // With question ids 5 and 7 this gives "5=2,7=2"; the comma is added only between
            // entries, so a single question has none.
            answers.append("${data[i].QUESTIONID}=${2}")
            if (i < data.size - 1) {
                answers.append(",")
            }
        }
        return answers.toString()
    }
    fun saveAnswers(){
        if (NetworkUtils.isNetworkAvailable()) {
            val value = selectedCheckinMode.value
            val answers = getAnswersWithNo()
            // Reads the field set by the pregnancy buttons, so a patient who never saw the prompt
            // is sent 2.
            val ishPregnant = if (isPregnant) 1 else 2
            viewModel.createMeetingAnswers(value,answers,ishPregnant,meetingId,selectedCompanyId).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // The same arguments Bundle is handed on, so InsuranceFragment reads the
                        // same check-in keys.
                        val bundle = requireArguments()
                        FragmentHelper.navigateToFragment(requireActivity(),requireActivity().supportFragmentManager, R.id.book_frame_layout, InsuranceFragment().apply {
                            arguments = bundle
                        }, true)
                    }
                    Status.ERROR ->{
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(),it.message!!)
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(),it.message!!)
                    }
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.lytContent.visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }
        }else {
            // Without network this shows a message instead of the NETWORK_ERROR state that the
            // load methods use, so the content layout keeps its current visibility.
            MessageHelper.showErrorMessage(requireContext(),getString(R.string.no_internet_connection))
        }
    }
    fun cancelMeetingAnswers() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.cancelMeetingAnswers(selectedCheckinMode.value,meetingId,selectedCompanyId).observe(viewLifecycleOwner)
            {
                when(it.status){
                    Status.SUCCESS ->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                        // Success ends the whole check-in by finishing the host activity, which
                        // the cast requires to be a CheckInActivity.
                        val parentAc = mActivity as CheckInActivity
                        parentAc.finish()
                    }
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.ERROR, Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        } else {
            MessageHelper.showErrorMessage(requireContext(),getString(R.string.no_internet_connection))
        }
    }
    /**
     * Only the OK action of the dialog cancels the meeting answers; the cancel action closes the
     * dialog and changes nothing.
     */
    fun handleCancelProcess() {
        MessageHelper.showMessage(childFragmentManager,
            type = MessageType.INFO,
            getString(R.string.are_you_sure_to_cancel_process),
            showCancel = true,
            object : ShowMessageBottomSheet.IDialogActions {
                override fun onOkBtnClicked() {
                    cancelMeetingAnswers()
                }
                override fun onCancelBtnClicked() {

                }
            }
        )
    }
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = QuestionsBottomSheet().apply {
            arguments = bundle
        }
    }

    /**
     * The validation and empty-layout callbacks do nothing here, so no message is shown from them.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    /**
     * The retry buttons of the error layouts re-run no request; the user must reopen the sheet to
     * try again.
     */
    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }
}
