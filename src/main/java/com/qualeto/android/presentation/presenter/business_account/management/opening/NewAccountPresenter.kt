/*
 * Drives the account-opening screen. It collects the interactor's balance flow for the lifetime of
 * scope and turns each emitted possibility list into view rows. On the first non-null list it
 * preselects the currency from the arguments and scrolls to it, then pushes the rows and the
 * submit state to the view on the main context. Submitting shows loading and hands the chosen
 * currencies to openAccounts.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening

import app.account.Possibility
import app.account.nav.NewAccountFragmentArgs
import app.exchange.controls.AdditionalAccountsInteractor
import app.main.MainView
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.presentation.view.business_account.management.opening.AccountOpeningView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.InjectViewState
import openaccounts.openAccounts

@InjectViewState
class NewAccountPresenter(
    args: NewAccountFragmentArgs,
    val additionalAccountsInteractor: AdditionalAccountsInteractor,
    val clientRepository: ClientRepository,
    val mainView: MainView
) : BaseMvpPresenter<AccountOpeningView>() {

    /**
     * Cleared after the first non-null list is handled, so later emissions neither reselect nor
     * scroll again.
     */
    private var currencyToAdd: String? = args.currencyToAdd

    /** The currency of the row the client selected last (the screen reports each selection). */
    val currencyInput = SelectedCurrency()

    class SelectedCurrency {
        var value: String? = null
            private set

        fun update(currency: String) {
            value = currency
        }
    }

    /** The toolbar's back closes the screen. */
    fun onBackPressed() {
        viewState.closeScreen()
    }

    /** The open button: the selected rows' currencies go to the opening request (openAccounts). */
    fun onSubmitClicked(selected: ArrayList<Possibility>?) {
        viewState.setLoading(true)
        // A null list sends an empty request, and a row with no currency sends an empty string
        // instead.
        scope.launch { openAccounts(selected.orEmpty().mapTo(ArrayList()) { it.currency.orEmpty() }) }
    }

    override fun onFirstViewAttach() {
        scope.launch {
            additionalAccountsInteractor
                .balanceFlow
                .collect { additionalAccounts ->
                    additionalAccounts?.possibilities?.map { possibility ->
                        Possibility(
                            possibility.canBeOpened,
                            possibility.currency,
                            possibility.currencySign,
                            possibility.description,
                        )
                    }?.let { possibilityList ->
                        currencyToAdd?.let {
                            // Tracking runs even when no possibility has this currency.
                            mainView.trackAccountSelected(it)
                            possibilityList.find { possibility -> possibility.currency == it }?.selected =
                                true
                            // Scroll to the preselected currency once the list has been laid out
                            launch {
                                // Example: with currencyToAdd EUR and rows USD, EUR, index is 1
                                // and showStep(1) runs; with no EUR row, index is -1 and nothing
                                // scrolls.
                                val index = possibilityList.indexOfFirst { it.selected }
                                if (index != -1) {
                                    // Only this child coroutine waits, so the collector goes on to
                                    // showDocuments without waiting for the delay.
                                    delay(150)
                                    AppUtils.withMainContext {
                                        viewState.showStep(index)
                                    }
                                }
                            }
                            currencyToAdd = null
                        }
                        // When the emission or its possibilities are null, this block is skipped
                        // and the view keeps its earlier rows.
                        AppUtils.withMainContext {
                            viewState.showDocuments(possibilityList)
                            viewState.setSubmitEnabled(possibilityList.all { it.canBeOpened == false })
                        }
                    }
                }
        }
    }

}
