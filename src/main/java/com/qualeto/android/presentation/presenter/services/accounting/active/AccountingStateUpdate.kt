/*
 * Maps one accounting service snapshot onto the presenter's view state. An opened service shows
 * its figures and entries through AccountingViewUpdate. Any other known status except in-process
 * shows unavailable. A null or in-process snapshot refreshes the application form, and
 * ApplicationFormUpdate then picks eligible or unavailable. View calls run inside
 * AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm

class AccountingStateUpdate(
    private val data: AccountingServiceData?,
    private val presenter: ForTodayPresenter,
) {

    suspend fun run() {
        // Inside this branch data is smart-cast to non-null, and any missing figure falls back to
        // 0.0.
        if (data?.status == AccountingServiceData.Status.OPENED) {
            val income = data.details?.summary?.income ?: 0.0
            val expenses = data.details?.summary?.expenses ?: 0.0
            val total = data.details?.total ?: 0.0
            AppUtils.withMainContext {
                AccountingViewUpdate(
                    presenter = presenter,
                    income = income,
                    expenses = expenses,
                    total = total,
                    data = data,
                ).run()
            }
        } else if (data?.status != AccountingServiceData.Status.IN_PROCESS && data != null) {
            // Reached only for a non-null status that is neither opened nor in-process.
            presenter.viewState.showUnavailable()
        } else {
            // No data yet or application in process: decide by the application form
            val applicationForm = presenter.accountingInteractor.refreshServiceData()
                ?: ApplicationForm()
            // A null refresh result becomes a default ApplicationForm, so that form's default
            // flags decide the screen.
            AppUtils.withMainContext {
                ApplicationFormUpdate(
                    applicationForm, presenter
                ).run()
            }
        }
    }

    class ApplicationFormUpdate(
        private val applicationForm: ApplicationForm,
        private val presenter: ForTodayPresenter,
    ) {

        fun run() {
            // A null flag fails the == false check, so only two explicit false answers show
            // eligible.
            if (applicationForm.incomeInOtherBanks == false && applicationForm.paidTaxesInCurrentYear == false) {
                presenter.viewState.showEligible()
            } else {
                presenter.viewState.showUnavailable()
            }
        }
    }

    class AccountingViewUpdate(
        private val presenter: ForTodayPresenter,
        private val income: Double,
        private val expenses: Double,
        private val total: Double,
        private val data: AccountingServiceData,
    ) {

        fun run() {
            presenter.viewState.showIncome(income, "RUB")
            presenter.viewState.showExpenses(expenses, "RUB")
            // The shown total is income plus expenses, so 1500.0 and 300.0 give 1800.0. The
            // details total reaches only showDetails.
            val amount = income + expenses
            presenter.amount = amount
            presenter.viewState.showTotal(amount, "RUB", false)
            presenter.viewState.showDetails(
                opened = data.details?.opened,
                total = total,
                expenses = expenses,
                income = income,
                fee = data.details?.fee ?: 0.0,
                currency = "RUB",
                message = data.details?.note,
            )
            // This reads back the amount just set, so a zero sum shows the empty state even when
            // entries exist. Null entries also show the empty state.
            if (presenter.amount != 0.0) {
                val list = data.details?.summary?.entries?.sortedWith(AccountingEntryComparator())?.let { ArrayList(it) }
                if (list != null) presenter.viewState.showEntries(list)
                else presenter.viewState.showEmptyState()
            } else presenter.viewState.showEmptyState()
        }

        class AccountingEntryComparator : Comparator<AccountingServiceData.AccountingEntry> {

            override fun compare(
                o1: AccountingServiceData.AccountingEntry,
                o2: AccountingServiceData.AccountingEntry,
            ): Int {
                // Orders entries ascending by value.
                return compareValues(o1.value, o2.value)
            }
        }
    }
}
