/*
 * Requests a generated PDF report off the main thread and hands the server's answer to the screen
 * as LiveData; screens get a ReportsVM through provideFactory, which passes their callbacks into
 * Dagger's assisted factory while the repository and application come from the dependency graph.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.pdf.GeneratePDFResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.mindorks.retrofit.coroutines.utils.Resource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers

/**
 * Backs the PDF viewer: asks the server to generate a report and returns its reportUrl, which the
 * screen then downloads.
 */
class ReportsVM @AssistedInject constructor(
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Taken from the application rather than a screen, so the view model holding it does not keep
     * a closed activity alive.
     */
    private val context: Context = getApplication<Application>().applicationContext

    fun generatePDFURL(pdfRequest: GeneratePDFRequest): LiveData<Resource<GeneratePDFResponse>> =
        liveData(Dispatchers.IO) {
            // The block runs on the IO dispatcher once the returned LiveData is observed; each
            // call builds a new LiveData and so sends a new request.
            emitApiResponse(context) { repo.generatePDFReport(pdfRequest) }
        }

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ReportsVM
    }

    companion object {
        /**
         * The modelClass argument is ignored: this factory always builds a ReportsVM with the
         * screen's own callbacks.
         */
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast holds only when the requested class is ReportsVM.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
            }
        }
    }
}
