/*
 * Drives the account selection screen. On first attach it shows the progress state, starts
 * collecting payment forms and sets the title from the selection type. Collected categories reach
 * the view through showAccountsInit, while loadForms refreshes the organization's accounts for
 * pull to refresh and retry. Both paths end by stopping the refresh indicator and hiding the
 * progress view.
 */
package com.qualeto.android.feature.selection.ui.fragment

import app.peltaria.AccountingInteractor
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.factory.ScreenFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import app.payments.flow.PaymentFormsFlowUseCase
import bank.repository.BankAccountRepository
import selection.AccountSelectionInteractor
import app.crypto.result.Result

class AccountSelectionPresenter(
    val args: AccountSelectionFragmentArgs,
    val accountService: ScreenFactory
) : BaseMvpPresenter<AccountSelectionView>() {

    private val accountingInteractor: AccountingInteractor by inject()
    val bankAccountRepository: BankAccountRepository by inject()
    private val accountSelectionInteractor: AccountSelectionInteractor by inject()
    val viDependency: Lazy<AccountSelectionInteractor> = inject()
    val interactor: PaymentFormsFlowUseCase by inject()

    val selectedAccounts = hashMapOf<String, Boolean>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // finishScreen runs before loading starts, so the failure view shows its progress bar
        // until showAccountsInit or loadForms hides it.
        viewState.finishScreen()
        initData()
        // The when is used as an expression, so it must cover every AccountSelectionType; a new
        // value will not compile until it gets a title.
        viewState.showMessage(
            when (args.selectionType) {
                AccountSelectionType.FROM -> R.string.accounts_from
                AccountSelectionType.TO -> R.string.accounts_to
                AccountSelectionType.ALL -> R.string.accounts
            }
        )
    }

    private fun initData() {
        scope.launch {
            // Collects the payment forms of args.type (only args.accountIds when given); each
            // emission comes back on Main through showAccountsInit.
            AccountSelectionInitDataCollector(this@AccountSelectionPresenter).collect()
        }
    }

    /** Pull to refresh and retry: reloads the organization's accounts, which the forms flow shows. */
    fun loadForms() {
        scope.launch {
            val result = bankAccountRepository.fetchOrganization()
            // An error is passed to handleError, but the refresh indicator is stopped and the
            // progress view hidden in either case.
            if (result !is Result.Success) handleError(result)
            viewState.showLoading()
            viewState.setProgressVisible(false)
        }
    }

    fun showAccountsInit(categories: List<PaymentForms.Category>) {
        viewState.showLoading()
        viewState.setProgressVisible(false)
        viewState.showPaymentForms(categories)
    }
}
