package com.qualeto.android.presentation.presenter.card_account.management

import analytics.AnalyticsEvent
import android.content.Context
import app.cardmanagement.AccountCollectionJob
import app.cardmanagement.CardDesignPreloadCoroutine
import app.cardmanagement.HandleAccountStatusCoroutine
import com.qualeto.android.core.analytics.WalletScenario
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView
import features.FeatureToggles
import card.gateway.CardGateway
import java.util.Collections
import kotlinx.coroutines.launch
import moxy.InjectViewState
import remote.SuspendCall
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import analytics2.CardAnalytics
import wallet.WalletCardManager
import walletcard.WalletCardSource

@InjectViewState
class CardManagementPresenter(
    val cardRepository: CardGateway,
    val cardSettings: ClientRepository,
    val navigator: WalletCardManager,
    val cardDataSource: BankAccountRepository,
    val walletRepository: FeatureToggles,
    val analytics: CardAnalytics,
    val context: Context,
    val issueProvider: SuspendCall,
    val walletSource: WalletCardSource

) : WalletBaseMvpPresenter<CardManagementView>(navigator, analytics, context, walletSource) {

    /**
     * This marks the screen apart from CardActivePresenter, which gives WalletScenario.ACTIVATION
     * to the same wallet base presenter.
     */
    override val scenario: WalletScenario = WalletScenario.CARD_MAIN

    /**
     * This runs on every attach, so all three jobs are launched again each time a view attaches.
     * They run concurrently in scope, with no order between them.
     */
    override fun attachView(view: CardManagementView?) {
        super.attachView(view)
        scope.launch { AccountCollectionJob(this@CardManagementPresenter).invoke() }
        scope.launch { HandleAccountStatusCoroutine(this@CardManagementPresenter).invoke() }
        scope.launch { CardDesignPreloadCoroutine(this@CardManagementPresenter).invoke() }
    }

    override fun createWalletClient(): WalletCardSource = walletSource

    fun trackIssueStatus(issueStatus: Boolean) {
        analytics.tracker.trackEvent(
            AnalyticsEvent.AccountEvents.NamedEvent("Card.plastic").apply {
                // singletonMap gives an immutable one-entry map. issueStatus is sent as a Boolean
                // under "issue_status" on the "Card.plastic" event.
                attributes = Collections.singletonMap("issue_status", issueStatus)
            })
    }


}
