/*
 * Fetches the selected patient's insurance information one page at a time through InsuranceUseCase
 * and exposes the result as a StateFlow of Resource. getInsuranceInfo creates a fresh flow that
 * starts at Resource.loading(null) and stores it in insuranceSF. A viewModelScope coroutine then
 * fills that flow with each value the use case emits. The assisted Factory and provideFactory
 * build instances with callbacks that the caller supplies.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.ats.hospital.domain.model.insurance.InsuranceRequest
import com.ats.hospital.domain.model.insurance.InsuranceResponse
import com.ats.hospital.domain.usecase.insurance.InsuranceUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InsuranceVM @AssistedInject  constructor(val useCase: InsuranceUseCase,
                                                @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
                                                @Assisted val validationCallbacks: ValidationCallbacks,
                                                application: Application)
    : BaseVM(emptyLayoutCallbacks,application) {
    private val context: Context = getApplication<Application>().applicationContext
    /**
     * Points to the flow of the most recent getInsuranceInfo call, and this initial loading flow
     * is replaced before anything is returned.
     */
    private var insuranceSF: MutableStateFlow<Resource<InsuranceResponse>> = MutableStateFlow(Resource.loading(null))
    fun getInsuranceInfo(pageSize: Int, currentPageNo: Int)
    : StateFlow<Resource<InsuranceResponse>> {
        // A fresh flow per call means a new page request never overwrites a flow that an earlier
        // caller is still collecting.
        val callSF: MutableStateFlow<Resource<InsuranceResponse>> = MutableStateFlow(Resource.loading(null))
        insuranceSF = callSF
        viewModelScope.launch {
            // The arguments are positional: companyId, patientId converted with toInt(), the
            // constant 1, the language id, then currentPageNo before pageSize, which is the
            // reverse of the parameter order. A missing account, companyId or patientId throws
            // NullPointerException in the coroutine.
            val requestData = InsuranceRequest(
                DataHelper.getSelectedPatientAccount()?.companyId!!
                , DataHelper.getSelectedPatientAccount()?.patientId!!.toInt(),
                1,
                LanguageUtils.getLanguageId(), currentPageNo, pageSize)
            // Values go only into the flow made by this call.
            useCase.getInsuranceInfo(requestData).collect { callSF.value = it }
        }
        return insuranceSF
    }

    @AssistedFactory
    interface Factory {
        fun create(emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks): InsuranceVM
    }
    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            // Ignores modelClass and always returns an InsuranceVM, so it suits only that class.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
