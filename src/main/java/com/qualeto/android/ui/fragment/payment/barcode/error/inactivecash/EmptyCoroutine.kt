package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import Qo.D_2

/**
 * Fits wherever a suspend step is required but nothing should happen.
 */
class EmptyCoroutine : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        // Intentionally empty.
    }
}
