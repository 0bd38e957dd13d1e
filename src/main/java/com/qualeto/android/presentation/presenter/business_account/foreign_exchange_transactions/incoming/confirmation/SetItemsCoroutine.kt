/*
 * Sends a file list to the view, then after 100 ms updates submit and confirm availability.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import com.qualeto.android.domain.entity.common.HiceFile
import kotlinx.coroutines.delay

internal class SetItemsCoroutine(
    private val presenter: PaymentConfirmationPresenter,
    private val files: List<HiceFile>?,
) {
    suspend fun run() {
        // отправляем во вью
        presenter.viewState?.showFiles(files?.map { it.copy() }?.let { ArrayList(it) })

        // обновляем видимость зависимых вьюх
        presenter.viewState?.setRefreshing(files?.size == 11)
        delay(100L)

        // Elvis binds before <=, so a null list counts as 0: up to 10 files enable submit, and 11
        // disable it.
        presenter.viewState?.setSubmitEnabled(files?.size ?: 0 <= 10)
        presenter.updateConfirmEnabled()
    }
}
