/*
 * Single one-shot command that shows confirmation with its data, phone and emails, all non-null,
 * unlike in AccountOpeningView.
 */
package com.qualeto.android.presentation.view.business_account.management.opening.accounting

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface AccountingView : BaseMvpView {
    fun showConfirmation(
        confirmationData: ConfirmationData,
        phone: String,
        emails: Array<String>
    )
}
