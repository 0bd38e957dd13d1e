/*
 * View contract for the accounting screen that the presenters drive: each method shows one part of
 * it, such as figures, entries, details, eligibility or loading.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With AddToEndSingleTagStrategy, a later call of the same method replaces the earlier one in the
 * queued commands, so a re-attached view gets only the latest call of each.
 */
@StateStrategyType(AddToEndSingleTagStrategy::class)
interface AccountingView2 : BaseMvpView {

    fun showEntries(entries: List<AccountingServiceData.AccountingEntry>)

    fun showAccountOpened(opened: Boolean)

    fun showEligible()

    fun showIncome(value: Double, currency: String)

    fun showEmptyState()

    fun showUnavailable()

    fun showExpenses(value: Double, currency: String)

    fun hideLoading8()

    fun showDetails(
        opened: Boolean?,
        total: Double,
        expenses: Double,
        income: Double,
        fee: Double,
        currency: String,
        message: String?,
    )

    /**
     * AccountingViewUpdate always passes pending as false.
     */
    fun showTotal(value: Double, currency: String, pending: Boolean)
}
