package com.qualeto.android.presentation.presenter.business_account.fns.warning

import app.factory.ScreenFactory
import app.payment.api.PaymentSigningApi
import app.presenter.fns.OnRestrictionsCoroutine
import app.presenter.fns.OnTransferCoroutine
import app.presenter.fns.checkForPaymentRestrictions
import app.presenter.fns.onBetweenAccounts
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.presentation.view.business_account.fns.warning.FnsWarningView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject

/**
 * The FNS block warning (the EVENT_FNS_BLOCK_WARNING push): the tax service restricts the business
 * account. The bank's check (checkForPaymentRestrictions) decides whether the money on the account,
 * or the amount the restriction still allows, may be moved to the client's card account (the button
 * opens that transfer between accounts) or the button only closes the warning.
 */
@InjectViewState
class FnsBlockingWarningPresenter(
    accounts: BankAccountRepository,
    private val payments: PaymentSigningApi,
) : BaseMvpPresenter<FnsWarningView>() {

    /** The accounts the transfer moves money between: the restricted business account, then the card account. */
    class Accounts(private val accounts: BankAccountRepository) {
        suspend fun getSourceAccount() = accounts.getRkoAccount()
        suspend fun getTargetAccount() = accounts.cardAccount()
    }

    val interactor = Accounts(accounts)

    val checkRestrictionsUseCase: suspend () -> app.crypto.result.Result<*> = { payments.getPaymentRestriction() }

    val lazyService: Lazy<ScreenFactory> = inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setConfirmEnabled(true)
        scope.launch { checkForPaymentRestrictions() }
    }

    suspend fun loadWarning() = AppUtils.withMainContext { OnRestrictionsCoroutine(this@FnsBlockingWarningPresenter) }

    suspend fun repeatWithAmount(amount: Double) =
        AppUtils.withMainContext { OnTransferCoroutine(this@FnsBlockingWarningPresenter, RepeatOperation(amount)) }

    fun onPaymentClicked(operation: RepeatOperation) {
        scope.launch { onBetweenAccounts(operation) }
    }

    fun onBackClicked() = viewState.closeScreen()

    fun onCancelClicked() = viewState.closeScreen()
}
