/*
 * Reports a validation result; failures default to empty text and -1.
 */
package com.ats.hospital.presenter.viewmodels.base

interface ValidationCallbacks {
    fun onFailure(message: String = "", resourceId: Int = -1)
    fun onSuccess(message: String)
}
