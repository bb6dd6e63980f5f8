/*
 * Drives a three-step rating flow for one timeline visit: the screen calls getEvaluationTemplate,
 * reads the question type from the template's value, loads that type's questions with
 * getEvaluationQuestions, and sends the ratings with submitEvaluationQuestions. Each call builds
 * its request when it is made, runs inside a fresh LiveData on Dispatchers.IO, and hands the
 * repository call to BaseVM's emitApiResponse. No state is kept between the calls beyond what
 * DataHelper holds. Instances are built through the assisted Factory, which supplies the screen's
 * two callbacks.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.domain.model.evaluations.CreateEvaluationRequest
import com.ats.hospital.domain.model.evaluations.CreateEvaluationResponse
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionItem
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionsRequest
import com.ats.hospital.domain.model.evaluations.EvaluationTemplateResponse
import com.ats.hospital.domain.model.evaluations.EvaluationsTemplateRequest
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers

/**
 * Backs the visit rating sheet: the visit's evaluation template (its question type), the
 * questions of that type, and the submitted ratings. Every request names the visit by its company
 * and service item number, for the selected patient (-1 without one).
 */
class EvaluateVM @AssistedInject constructor(
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * The application context is kept rather than a screen's, so this view model holds no
     * activity; it is passed to each emitApiResponse call.
     */
    private val context: Context = getApplication<Application>().applicationContext

    /**
     * value in the answer is the question type id as text.
     */
    fun getEvaluationTemplate(item: TimelineItem): LiveData<Resource<EvaluationTemplateResponse>> =
        liveData(Dispatchers.IO) {
            // serviceItemNo may be null on a TimelineItem, and orEmpty sends "" in its place. The
            // question and submit requests repeat the same three identifying fields, so the
            // backend sees the same visit each time.
            val request = EvaluationsTemplateRequest(
                companyId = item.COMPANYID,
                languageId = LanguageUtils.getLanguageId(),
                patientId = patientId(),
                serviceItemNo = item.serviceItemNo.orEmpty()
            )
            // The lambda tells failureOf which body field, value, carries the message of a failed
            // answer.
            emitApiResponse(context, { failureOf<EvaluationTemplateResponse>(it) { body -> body.value } }) {
                repo.getEvaluationTemplate(request)
            }
        }

    /**
     * type is the template's value passed as a number, so a template answer with value "2" leads
     * to a call with type 2.
     */
    fun getEvaluationQuestions(
        item: TimelineItem,
        type: Int
    ): LiveData<Resource<ArrayList<EvaluationQuestionItem>>> = liveData(Dispatchers.IO) {
        val request = EvaluationQuestionsRequest(
            companyId = item.COMPANYID,
            languageId = LanguageUtils.getLanguageId(),
            patientId = patientId(),
            serviceItemNo = item.serviceItemNo.orEmpty(),
            questionType = type
        )
        // Unlike the template and submit calls, this one passes no failure lambda, so a failed
        // answer is handled the way emitApiResponse handles a call without one.
        emitApiResponse(context) { repo.getEvaluationQuestions(request) }
    }

    /**
     * answers is "type_questionNo_rating" entries joined by ",,,". key 1 in the answer means the
     * rating was saved.
     */
    fun submitEvaluationQuestions(
        item: TimelineItem,
        answers: String
    ): LiveData<Resource<CreateEvaluationResponse>> = liveData(Dispatchers.IO) {
        val request = CreateEvaluationRequest(
            companyId = item.COMPANYID,
            languageId = LanguageUtils.getLanguageId(),
            patientId = patientId(),
            serviceItemNo = item.serviceItemNo.orEmpty(),
            answers = answers
        )
        emitApiResponse(context, { failureOf<CreateEvaluationResponse>(it) { body -> body.value } }) {
            repo.submitEvaluation(request)
        }
    }

    /**
     * This is read from DataHelper on every call, so if the selected account changes between the
     * template, questions and submit calls, the later requests carry the new patient id.
     */
    private fun patientId(): Long = DataHelper.getSelectedPatientAccount()?.patientId ?: -1

    @AssistedFactory
    interface Factory {
        /**
         * The caller supplies only the two callbacks; the repository and the Application come from
         * Dagger.
         */
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): EvaluateVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds an EvaluateVM with the
         * screen's own callbacks.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
            }
        }
    }
}
