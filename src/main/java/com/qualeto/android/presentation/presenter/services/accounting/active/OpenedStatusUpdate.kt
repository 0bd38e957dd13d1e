/*
 * Tells the view whether the account is opened; any status other than OPENED, in-process included,
 * counts as not opened.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData

class OpenedStatusUpdate(
    private val data: AccountingServiceData,
    private val presenter: ForTodayPresenter,
) {

    fun run() {
        presenter.viewState.showAccountOpened(data.status == AccountingServiceData.Status.OPENED)
    }
}
