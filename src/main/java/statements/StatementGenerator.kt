/*
 * Requests a statement for the presenter's selected account over its calendar range, with progress
 * shown on the main thread around the repository call. On success it logs a document request for
 * analytics and shows a success toast. Otherwise it passes the result to the presenter's
 * server-error handling and hides progress.
 */
package statements

import app.crypto.result.Result
import app.packageinfo.AppUtils
import app.util.AppUtils.withMainContext
import com.qualeto.android.R
import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import com.qualeto.core.data.entity.ui.enums.StatementFileFormat
import java.util.Date

class StatementGenerator(
    private val presenter: CreateStatementsPresenter,
    private val format: StatementFileFormat,
    private val includeDetails: Boolean,
) {
    suspend fun generate() {
        withMainContext {
            presenter.viewState.setProgressVisible(true)
        }
        // calendarConfig must already be set, as CalendarConfigLoader does. A missing start or end
        // date falls back to the current time.
        val dateFrom = presenter.calendarConfig!!.startDate ?: Date()
        val dateTo = presenter.calendarConfig!!.endDate ?: Date()
        val bankAccount = presenter.selectedAccount
        // accountId is null when no account is selected, and it is passed to the repository
        // unchanged.
        val accountId = bankAccount?.accNumber
        val result = presenter.statementsRepository.generateStatement(
            accountNumber = accountId,
            dateFrom = AppUtils.formatDate(dateFrom, "yyyy-MM-dd"),
            dateTill = AppUtils.formatDate(dateTo, "yyyy-MM-dd"),
            format = format.value,
            includePayments = includeDetails,
        )
        if (result is Result.Success2) {
            presenter.accountRepository.logDocRequest(
                type = DocType.Statement,
                format = format.analyticsValue,
                dateRange = AppUtils.daysBetween(dateFrom, dateTo),
                currency = presenter.selectedAccount?.currencyCode,
            )
            withMainContext {
                presenter.viewState?.showToastMessage(R.string.statements_creating_success, null)
                presenter.viewState.setProgressVisible(false)
                presenter.viewState.showLoading()
            }
        } else {
            presenter.handleServerError(result, null)
            withMainContext {
                presenter.viewState.setProgressVisible(false)
            }
        }
    }
}
