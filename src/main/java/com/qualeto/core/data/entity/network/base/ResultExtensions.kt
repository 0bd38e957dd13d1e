package com.qualeto.core.data.entity.network.base

// Calls the handler with the error of a failed result; by default does nothing.
inline fun <T, E> Result<T, E>.onError(
    actionError: (E) -> Unit = {}
): Result<T, E> {
    // Any result that is not a Failure passes through without calling the handler.
    if (this is Failure) {
        actionError(this.error)
    }
    // It returns the same receiver so calls can be chained.
    return this
}

// Same as above, also handing the whole result to the handler.
inline fun <T, E> Result<T, E>.onError(
    actionClient: (E, Result<T, E>) -> Unit = { _, _ -> }
): Result<T, E> {
    if (this is Failure) {
        actionClient(this.error, this)
    }
    return this
}

// Same as above, also handing the error's text to the handler.
inline fun <T, E> Result<T, E>.onError(
    actionClient: (E, Result<T, E>, String) -> Unit = { _, _, _ -> }
): Result<T, E> {
    if (this is Failure) {
        // The text comes from the error's toString(), so its content depends on how E defines it.
        actionClient(this.error, this, this.error.toString())
    }
    return this
}
