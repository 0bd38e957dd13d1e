/*
 * Turns loaded signatures into view state, then launches a coroutine that passes the two presence
 * flags to settingsStore.filter.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import kotlinx.coroutines.launch
import app.model2.Signatures

private fun CreateInvoicePresenter.onLoadSigns(signatures: Signatures) {
    viewState.setLoading(isIndicatorShow = false)
    viewState.setSignButtonEnabled(signatures.signature != null || signatures.stamp != null)
    // With neither a signature nor a stamp, the sign block is shown while its button stays
    // disabled.
    if (signatures.signature == null && signatures.stamp == null) {
        viewState.setSignVisible(isVisible = true)
    }
    setSignatures(
        signatures.signature != null,
        signatures.stamp != null
    )
}

private fun CreateInvoicePresenter.setSignatures(signActive: Boolean, stampActive: Boolean) {
    scope.launch {
        // Filters when there is no draft or a flag differs; for example, a signature without a
        // stamp sends hasSign true and hasStamp false.
        if (
            draftInvoice == null
            || draftInvoice?.hasStamp != stampActive
            || draftInvoice?.hasSign != signActive
        ) {
            settingsStore.filter(
                hasStamp = stampActive,
                hasSign = signActive
            )
        }
    }
}
