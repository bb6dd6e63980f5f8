package com.ats.hospital.presenter.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ats.hospital.domain.model.invoice.Invoice
import com.ats.hospital.domain.model.invoice.InvoiceDetailsRequest
import com.ats.hospital.domain.model.invoice.InvoiceDetailsResponse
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
import kotlinx.coroutines.flow.Flow

/**
 * The patient's invoices. The invoice calls have no use case of their own and go to the
 * repository directly; each flow starts at loading and ends with one success, error or
 * network-error result.
 */
class InvoicesVM @AssistedInject constructor(
    val repo: AlahsaRepo,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * The service lines of one invoice, asked of the invoice's own company for the selected
     * patient account. Throws when no patient account is selected.
     */
    suspend fun getInvoiceDetails(invoice: Invoice): Flow<Resource<InvoiceDetailsResponse>> =
        repo.getInvoiceDetails(
            InvoiceDetailsRequest(
                companyId = invoice.companyId ?: DataHelper.getSelectedPatientAccount()?.companyId,
                languageId = LanguageUtils.getLanguageId(),
                patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
                billNo = invoice.billNo
            )
        )

    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): InvoicesVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored: this factory always builds an InvoicesVM.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
