package com.ats.hospital.presenter.viewmodels.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base of the screens' view models. It holds the state the shared overlays observe (loading,
 * server error, no internet, empty list), the texts those overlays show, and the callbacks their
 * retry buttons call.
 *
 * There is one state: uiState and uiState_2 are the same LiveData, so a screen may bind its
 * overlays to either name, and setUiState moves both. Screens written against Java-style accessors
 * (getUiState(), getServerErrorHint(), setEmptyLayoutCallbacks(...)) reach the same objects as
 * the properties.
 */
abstract class BaseVM(
    emptyLayoutCallbacks: EmptyLayoutCallbacks,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Starts as the callbacks given at creation; a screen that reuses the view model replaces
     * them with its own.
     */
    @set:JvmName("assignEmptyLayoutCallbacks")
    var emptyLayoutCallbacks: EmptyLayoutCallbacks = emptyLayoutCallbacks

    /**
     * Holds no value until the first setUiState, so every overlay starts hidden.
     */
    @get:JvmName("uiStateLiveData")
    val uiState = MutableLiveData<UIState>()

    @get:JvmName("uiState2LiveData")
    val uiState_2: MutableLiveData<UIState>
        get() = uiState

    @get:JvmName("serverErrorHintLiveData")
    val serverErrorHint = MutableLiveData<ServerErrorModel>()

    @get:JvmName("emptyErrorHintLiveData")
    val emptyErrorHint = MutableLiveData<EmptyListModel>()

    fun setEmptyLayoutCallbacks(callbacks: EmptyLayoutCallbacks) {
        emptyLayoutCallbacks = callbacks
    }

    /**
     * Safe from any thread: off the main thread the state is posted and arrives on the next main
     * loop pass.
     */
    fun setUiState(state: UIState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiState.value = state
        } else {
            uiState.postValue(state)
        }
    }

    fun getUiState(): MutableLiveData<UIState> = uiState

    fun getUiState_2(): MutableLiveData<UIState> = uiState

    fun getServerErrorHint(): MutableLiveData<ServerErrorModel> = serverErrorHint

    fun getEmptyErrorHint(): MutableLiveData<EmptyListModel> = emptyErrorHint
}
