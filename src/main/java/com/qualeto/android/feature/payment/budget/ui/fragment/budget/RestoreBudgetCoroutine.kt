/*
 * Persists the pending event, then, if the main store lacks the budget destination, navigates on
 * the main thread to the payment screen, opening recent payments first when exactly one payment
 * exists.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import app.util.AppUtils
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.feature.payment.budget.R
import app.ui.helpers.ListItemMatcher
import kotlinx.coroutines.delay

internal class RestoreBudgetCoroutine(
    private val presenter: BudgetPaymentPresenter
) {
    suspend operator fun invoke() {
        presenter.eventStore.persistEvent()
        delay(150L)
        if (!ListItemMatcher.containsItemWithCode(presenter.getMainStore(), R.id.nav_budget)) {
            AppUtils.withMainContext {
                // Null payments lists are skipped, so lists of sizes 1 and null still count as one
                // payment.
                presenter.eventStore.findOperations()?.let { operationList ->
                    // Exactly one payment across all operations: open the recent payments screen first
                    if (operationList.mapNotNull { it.payments }.flatten().size == 1) {
                        presenter.dataSource.setScenario(EventPaymentsScenario.PAYMENTS)
                        presenter.getMainStore().navigateSlideTop(
                            presenter.analytics.getRecentPayments()
                        )
                    }
                }
                // Runs whatever the count and even when the operation list is null, so with one
                // payment it comes after the recent payments screen.
                presenter.getMainStore().navigateSlideTop(
                    presenter.analytics.paymentScreen(
                        presenter.args.partnerType,
                        paymentId = presenter.args.paymentId
                    )
                )
            }
        }
    }
}
