/*
 * Shows an evaluation form for one timeline item. It loads the item's evaluation template, then
 * the questions for that template's type, lets the user rate each question and sends every rating
 * as one encoded string. onViewCreated reads the item, binds the adapter to the shared data list
 * and starts the template request. A successful template request triggers the questions request,
 * which fills the list. The submit button checks and encodes that list. The view model's uiState
 * drives the loading, error, no-internet and empty layouts bound in onCreateView.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetEvaluateBinding
import com.ats.hospital.domain.model.evaluations.CreateEvaluationResponse
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionItem
import com.ats.hospital.domain.model.evaluations.EvaluationTemplateResponse
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.ui.adapters.EvaluationAdapter
import com.ats.hospital.presenter.viewmodels.EvaluateVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Hilt injects viewModelAssistedFactory into this fragment before it is used.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class EvaluationBottomSheet : Hilt_EvaluationBottomSheet(), EmptyLayoutCallbacks, ValidationCallbacks {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = EvaluationBottomSheet().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelAssistedFactory: EvaluateVM.Factory

    /**
     * This is a lambda, so the factory is only built when viewModel is first accessed, by which
     * time injection has set viewModelAssistedFactory.
     */
    private val viewModelFactory = {
        EvaluateVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    val viewModel: EvaluateVM by viewModels(factoryProducer = viewModelFactory)

    lateinit var binding: BottomSheetEvaluateBinding

    lateinit var item: TimelineItem

    lateinit var adapter: EvaluationAdapter

    /**
     * The adapter is given this same list instance, so appending to it and calling
     * notifyDataSetChanged updates the screen. The submit handler reads each item's ratingValue
     * from it.
     */
    private var data: ArrayList<EvaluationQuestionItem> = arrayListOf()

    lateinit var iDialogActions: IDialogActions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_evaluate, container, false)
        // A lifecycle owner is needed so that LiveData used in the layout's bindings updates the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        with(binding) {
            // Each of these layouts reacts to the same uiState, so a single setUiState call
            // switches between them.
            lytLoading.setLoading(this@EvaluationBottomSheet.viewModel.uiState)
            serverError.setUiStateServerError(this@EvaluationBottomSheet.viewModel.uiState)
            serverError.setError(this@EvaluationBottomSheet.viewModel.serverErrorHint)
            noInternet.setNoInternetConnection(this@EvaluationBottomSheet.viewModel.uiState)
            lytEmpty.setUiEmptyList(this@EvaluationBottomSheet.viewModel.uiState)
        }
        viewModel.emptyLayoutCallbacks = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws if the argument is missing or holds another type.
        item = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = EvaluationAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.notifyDataSetChanged()

        binding.btnSubmit.setOnClickListener {
            // Submission needs at least one question, and every rating must be above zero, so any
            // unrated question blocks it. The non-empty check also guarantees the trailing
            // separator exists for the substring below.
            val isValid = data.isNotEmpty() && data.all { it.ratingValue > 0.0F }
            if (isValid) {
                // Each answer is "type_no_rating", answers are joined by ",,,"
                var evaluateAnswers = ""

                data.forEach { item ->
                    val key = item.questionType
                    val keyId = item.questionNo
                    val value = item.ratingValue.toInt().toString()

                    // For example, type 2, number 5 and rating 4.0 give "2_5_4,,,". toInt
                    // truncates, so a rating of 3.5 would be sent as 3.
                    evaluateAnswers += "$key" + "_" + "$keyId" + "_" + "$value" + ",,,"
                }

                // This drops the final ",,," separator. For example, "1_1_5,,,1_2_3,,," becomes
                // "1_1_5,,,1_2_3".
                evaluateAnswers = evaluateAnswers.substring(0, evaluateAnswers.length - 3)

                submitEvaluation(evaluateAnswers)
            } else {
                MessageHelper.showErrorMessage(requireContext(),
                    getString(R.string.rate_all_questions))
            }
        }

        // The question list can only be loaded after the template's type id is known, so this
        // request starts the chain.
        getEvaluateTemplate()
    }

    private fun getEvaluateTemplate() {
        // When the network is unavailable, no request is made and the UI state is left unchanged.
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getEvaluationTemplate(item).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // The content stays hidden until the questions arrive;
                        // getEvaluateQuestions makes it visible again on success.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val data = resource.data
                        val response = data as? EvaluationTemplateResponse
                        // If the data is null or not an EvaluationTemplateResponse, or its value
                        // is null, the type falls back to "0".
                        val questionTypeId = response?.value ?: "0"

                        getEvaluateQuestions(questionTypeId.toInt())
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getEvaluateQuestions(type: Int) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getEvaluationQuestions(item, type)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SUCCESS)
                            // If the data is not a list or is empty, the list and adapter are left
                            // unchanged. Otherwise the questions are appended after any existing
                            // items.
                            val filteredData = resource.data as? ArrayList<EvaluationQuestionItem>
                            if (!filteredData.isNullOrEmpty()) {
                                data.addAll(filteredData)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun submitEvaluation(evaluateAnswers: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.submitEvaluationQuestions(item, evaluateAnswers).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // The form is hidden while the answers are being sent, and each failure
                        // branch below shows it again.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val response = resource.data as? CreateEvaluationResponse
                        // A key of 1 counts as accepted: the success layout is shown and the host
                        // is notified on the main thread. Any other key restores the form and
                        // shows the server's message, or the generic server error if the message
                        // is null.
                        if (response?.key == 1) {
                            binding.lytSuccessRating.visibility = View.VISIBLE
                            GlobalScope.async(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    iDialogActions.onSuccessRating()
                                }
                            }
                        } else {
                            binding.lytContent.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(requireContext(), response?.value ?: getString(R.string.server_error))
                        }
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * This must be called before a submission succeeds, because iDialogActions is lateinit and is
     * read when the server accepts the evaluation.
     */
    fun setDialogActions(iDialogActions: IDialogActions){
        this.iDialogActions = iDialogActions
    }

    /**
     * This is the host's callback, invoked once the server returns key 1 for a submitted
     * evaluation.
     */
    interface IDialogActions {
        fun onSuccessRating()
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
