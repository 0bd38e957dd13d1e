/*
 * Passes each emitted Signatures to presenter.setSignature, but only when it is not equal to
 * presenter.currentSignatures, so a repeat of the current value is dropped.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import kotlinx.coroutines.flow.FlowCollector
import app.model2.Signatures

class SignatureStateCollector(private val presenter: SignaturePresenter) : FlowCollector<Signatures> {

    override suspend fun emit(value: Signatures) {
        val currentSignature = presenter.currentSignatures
        if (currentSignature != value) presenter.setSignature(value)
    }
}
