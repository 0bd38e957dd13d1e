/*
 * Prepares the card top-up screen. Every attach calls refillController.onRetry(). On first attach
 * it launches two coroutines. One shows top-up options when the card account has no details or is
 * BLOCKED. The other observes the account and sets loading visibility from its status. Two feature
 * toggles are checked at once and can each add an entry to the screen.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment

import features.FeatureToggles

import analytics.payments.PaymentsAnalyticsEvents

import app.factory.ScreenFactory

import bank.repository.BankAccountRepository

import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.card_account.replenishment.ReplenishmentView2
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import moxy.presenterScope

import org.koin.core.component.inject

class CardReplenishmentPresenter(
    val cardRepository: BankAccountRepository,
    private val featureToggles: FeatureToggles,
    val refillController: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<ReplenishmentView2>() {

    private val analytics by inject<ScreenFactory>()

    override fun attachView(view: ReplenishmentView2?) {
        super.attachView(view)
        // Runs on every attach, not only the first one.
        refillController.onRetry()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        presenterScope.launch {
            val card = cardRepository.cardAccount()
            // Cases: no account shows nothing. Details null shows options. Status BLOCKED shows
            // options. Any other status shows nothing.
            if (card != null) {
                if (card.cardDetails == null) {
                    AppUtils.withMainContext { viewState?.showTopUpOptions() }
                } else {
                    if (card.cardDetails?.status == BankAccount.CardStatus.BLOCKED) {
                        AppUtils.withMainContext { viewState?.showTopUpOptions() }
                    }
                }
            }
        }
        // With no account, flowOf(null) emits once, so the loading view is hidden once. Otherwise
        // each emitted account sets visibility, which is true only for ACTIVE.
        presenterScope.launch {
            (cardRepository.cardAccount()?.let { cardRepository.observeAccount(it.id) } ?: flowOf(null)).collect { card ->
                AppUtils.withMainContext {
                    viewState.setLoadingVisible(card?.status == BankAccount.BankAccountStatus.ACTIVE)
                }
            }
        }
        // The toggles are checked without waiting for the coroutines above, and both entries may
        // be shown.
        if (featureToggles.isEnabled(DisabledFeatures.REFILL_FROM_CARD)) {
            viewState?.showCardToCard()
        }
        if (featureToggles.isEnabled(DisabledFeatures.ME2ME)) {
            viewState?.showC2CScreen()
        }
    }
}
