/*
 * Sets the presenter's selected date and a period-mode calendar range. The range runs from the
 * bank account's activation date, or from now if that is unset, up to now. Nothing changes when no
 * bank account is returned.
 */
package statements

import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import java.util.Date

class CalendarConfigLoader(private val presenter: CreateStatementsPresenter) {
    suspend fun load() {
        val bankAccount = presenter.resourceProvider.getBankAccount()
        bankAccount?.let {
            val startDate = bankAccount.activatedAt ?: Date()
            presenter.selectedDate = startDate
            presenter.calendarConfig = CalendarConfig(CalendarMode.PERIOD, startDate, Date())
        }
    }
}
