/*
 * Passes withSign to settingsStore.filter unless the draft already has that value; with no draft,
 * it always passes it.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

internal suspend fun CreateInvoicePresenter.setWithSign(withSign: Boolean) {
    if (draftInvoice == null || draftInvoice?.withSign != withSign) {
        settingsStore.filter(
            withSign = withSign
        )
    }
}
