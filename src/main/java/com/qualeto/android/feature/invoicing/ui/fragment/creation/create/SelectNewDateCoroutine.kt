package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import java.util.Date

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal suspend fun CreateInvoicePresenter.selectNewDateCoroutine(date: Date) {
    // The chosen date goes straight to settingsStore, with no other update here.
    settingsStore.filter(date = date)
}
