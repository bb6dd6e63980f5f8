package com.mindorks.retrofit.coroutines.utils

/**
 * The outcome a [Resource] carries. ERROR is a failed call (no answer, an exception, or an error
 * body with only a message); FAILURE is an answer the backend refused, with its parsed body as
 * data; NETWORK_ERROR means no call was made because the device is offline; NONE is a successful
 * call without a body.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    FAILURE,
    NETWORK_ERROR,
    NONE
}
