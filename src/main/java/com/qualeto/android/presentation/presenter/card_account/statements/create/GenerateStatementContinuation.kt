/*
 * Requests a PDF statement for the card account over the period chosen in calendarConfig, with
 * every view call wrapped in withMainContext. The create button is disabled first; success logs
 * analytics and shows the created state, while a missing account or failed result turns the button
 * back on.
 */
package com.qualeto.android.presentation.presenter.card_account.statements.create

import app.crypto.result.Result
import app.packageinfo.AppUtils
import app.util.AppUtils.withMainContext
import com.qualeto.android.R
import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.presentation.view.card_account.statements.create.StatementCreateView
import com.qualeto.core.data.entity.ui.enums.FileExtension
import java.util.Date

suspend fun CreateStatementsPresenter.generateStatement() {
    withMainContext { ((viewState as StatementCreateView).setCreateButtonEnabled(false)) }
    // With no dates picked, both fall back to now, so the request covers today to today.
    val startDate = calendarConfig.startDate ?: Date()
    val endDate = calendarConfig.endDate ?: Date()
    val format = FileExtension.PDF.value
    // Re-enabling before the early return keeps the screen usable when there is no account.
    val account = statementsInteractor.cardAccount() ?: run { withMainContext { ((viewState as StatementCreateView).setCreateButtonEnabled(true)) }; return }
    val result = accountsRepository.generateStatement(
        accountNumber = account.accNumber,
        dateFrom = AppUtils.formatDate(startDate, "yyyy-MM-dd"),
        dateTill = AppUtils.formatDate(endDate, "yyyy-MM-dd"),
        format = format,
        includePayments = false
    )
    // Only Success2 is treated as success; anything else goes to handleServerError.
    if (result is Result.Success2) {
        analyticsTracker.logCardDocRequest(
            type = DocType.Statement,
            format = format,
            dateRange = AppUtils.daysBetween(startDate, endDate)
        )
        withMainContext {
            viewState?.showToastMessage(R.string.statement_forming, null)
            (viewState as StatementCreateView).setCreateButtonEnabled(false)
            (viewState as StatementCreateView).showStatementCreated()
        }
    } else {
        handleServerError(result, null)
        // The failure branch re-enables the create button so the request can be retried.
        withMainContext { ((viewState as StatementCreateView).setCreateButtonEnabled(true)) }
    }
}
