package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal suspend fun CreateInvoicePresenter.initDateCoroutine() {
    val bankAccount = dataSource.getRkoAccount()
    // With no bank account or activation date, creationDate keeps its value.
    bankAccount?.activatedAt?.let { creationDate = it }
}
