/*
 * Presenter for the SBPay activation screen. On first attach and on retry it hands itself to a new
 * GetSbpPayStatusCoroutine. On activation it launches ActivateCoroutine in scope. openTokenIntent
 * builds an sbpay deep link and passes it to the view.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_pay

import android.net.Uri
import app.presentation.sbppay.GetSbpPayStatusCoroutine
import app.sbp.facade.SbpSessionFacade
import sbppay.SbpPayActivationFragmentArgs
import app.presentation.sbppay.ActivateCoroutine
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.view.card_payment.sbp_pay.SbpPayView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class SbpPayActivationPresenter(
    val defaultTokenSource: SbpPayActivationFragmentArgs,
    val activationUseCase: BankAccountRepository,
    val tokenRepository: SbpSessionFacade,
    val sbpConfig: EventsInteractor
) : BaseMvpPresenter<SbpPayView>() {

    fun openTokenIntent(
        token: String?,
        partnerCode: String?
    ) {
        val sbpToken = token ?: defaultTokenSource.token

        viewState?.openSbpPaymentPage(Uri.parse("sbpay://tokenIntent/$sbpToken/$partnerCode"))
        // Progress is hidden only after the page open has been requested.
        viewState?.hideProgress()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        GetSbpPayStatusCoroutine(this).getSbpPayStatus()
    }

    fun onRetryClicked() {
        // Retry repeats the first-attach status check with a fresh GetSbpPayStatusCoroutine.
        GetSbpPayStatusCoroutine(this).getSbpPayStatus()
    }

    /** Links the account to SBPay (the token's shop may then charge it). */
    fun onActivateSbpClicked() {
        // activate() is launched in scope, while the status check is started directly without a
        // launch here.
        scope.launch { ActivateCoroutine(this@SbpPayActivationPresenter, true).activate() }
    }

    /** The link's token is active: the account is applied to it, then back to the payment page (ActivateCoroutine). */
    fun openSbpPaymentPage() = onActivateSbpClicked()

    fun closePage() {
        viewState?.closeSbpScreen()
    }
}
