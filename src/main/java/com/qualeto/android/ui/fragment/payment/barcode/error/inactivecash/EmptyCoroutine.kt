/*
 * Suspending action that takes a coroutine scope and does nothing when invoked.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import kotlinx.coroutines.CoroutineScope

class EmptyCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Intentionally empty.
    }
}
