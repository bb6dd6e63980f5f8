package com.mindorks.retrofit.coroutines.utils

/**
 * A result as the screens observe it: its status, the data (the body on success, the parsed error
 * body on failure) and a message to show. T is covariant, so a Resource<X> is also a Resource<X?>
 * or a Resource<Any?>.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(data: T?, message: String?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        fun <T> failure(data: T?, message: String?): Resource<T> = Resource(Status.FAILURE, data, message)

        fun <T> networkError(): Resource<T> = Resource(Status.NETWORK_ERROR, null, null)

        fun <T> none(): Resource<T> = Resource(Status.NONE, null, null)
    }
}
