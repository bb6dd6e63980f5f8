/*
 * Collects the signup image-upload result. Each value stores its image name on the view model,
 * null when absent, and then reports success whatever the resource status.
 */
package com.ats.hospital.presenter.viewmodels

import com.ats.hospital.domain.model.support.UploadImageResponse2
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class SignupStep2Collector(val vm: PatientUserVM) : FlowCollector<Resource<UploadImageResponse2?>> {
    override suspend fun emit(value: Resource<UploadImageResponse2?>) {
        vm.imageNameResponse = value.data?.result?.imageName
        vm.validationCallbacks.onSuccess("")
    }

}
