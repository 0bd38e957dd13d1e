package com.qualeto.android.presentation.presenter.business_account.management.opening.accounting

import args.TurnOffAccountingFragmentArgs
import com.qualeto.android.presentation.view.business_account.management.opening.accounting.AccountingView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.main.MainView
import moxy.InjectViewState

@InjectViewState
class TurnOffAccountingPresenter(
    val accountingData: TurnOffAccountingFragmentArgs,
    val accountingActions: MainView
) : BaseMvpPresenter<AccountingView>() {
    /**
     * Runs once per presenter, not on every reattach, so the tracking call is made once per screen
     * instance.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Receives the currencies passed in the fragment args as a List.
        accountingActions.trackTaxDependencyAdd(accountingData.currencies.toList())
    }

    /** The toolbar's back arrow: the currency choice again. */
    fun onBackPressed() {
        mainStore.navigateUp()
    }

    /** The negative answer: the accounting stays on and no account is opened. */
    fun onNegativeClicked() {
        accountingActions.trackTaxDependencyCancelled(accountingData.currencies.toList())
        mainStore.navigateUp()
    }

    /** The positive answer: on to the code that opens the accounts. */
    fun onPositiveClicked() {
        accountingActions.trackTaxDependencyConfirmed(accountingData.currencies.toList())
        viewState?.showConfirmation(accountingData.data, accountingData.phoneNumber, accountingData.currencies)
    }
}
