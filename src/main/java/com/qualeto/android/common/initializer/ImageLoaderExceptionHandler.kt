/*
 * Supplies a coroutine context element registered under the CoroutineExceptionHandler key, so a
 * coroutine context holding it sends uncaught exceptions to handleException, which discards them.
 */
package com.qualeto.android.common.initializer

import coil.ImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageLoaderExceptionHandler(
    private val imageLoader: ImageLoader,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }
}
