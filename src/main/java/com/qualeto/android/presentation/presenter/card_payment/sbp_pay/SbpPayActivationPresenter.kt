package com.qualeto.android.presentation.presenter.card_payment.sbp_pay

import android.net.Uri
import app.presentation.sbppay.GetSbpPayStatusCoroutine
import app.sbp.facade.SbpSessionFacade
import init.TokenSource
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.view.card_payment.sbp_pay.SbpPayView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class SbpPayActivationPresenter(
    val defaultTokenSource: TokenSource,
    val activationUseCase: BankAccountRepository,
    val tokenRepository: SbpSessionFacade,
    val sbpConfig: EventsInteractor
) : BaseMvpPresenter<SbpPayView>() {

    fun openTokenIntent(
        token: String?,
        partnerCode: String?
    ) {
        // A null token falls back to defaultTokenSource. A null partnerCode goes into the URI as
        // the text "null".
        val sbpToken = token ?: defaultTokenSource.getToken

        viewState?.openSbpPaymentPage(Uri.parse("sbpay://tokenIntent/$sbpToken/$partnerCode"))
        // Progress is hidden only after the payment page has been requested.
        viewState?.hideProgress()
    }

    /**
     * The cast to a suspend block is unchecked, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The coroutine body is a prebuilt suspend lambda, launched as the block itself
        presenterScope.launch(block = GetSbpPayStatusCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
