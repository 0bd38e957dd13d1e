/*
 * Runs the card management screen. Every attach launches three helper coroutines with the
 * presenter: account collection, account status handling and card design preload. Each button
 * either launches a block or unblock request or navigates. Navigation goes through open, which
 * wraps a nav action id in ActionOnlyNavDirections for showScreen. The constructor's repositories
 * and services are public, so code handed the presenter can reach them. Wallet behaviour comes
 * from WalletBaseMvpPresenter with the CARD_MAIN scenario.
 */
package com.qualeto.android.presentation.presenter.card_account.management

import analytics.AnalyticsEvent
import android.content.Context
import app.cardmanagement.cardDesignPreloadCoroutine
import app.cardmanagement.collectAccountJob
import app.cardmanagement.handleAccountStatusCoroutine
import app.cardmanagement.requestBlockCardCoroutine
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.organization.BankAccount
import app.util.AppUtils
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
import analytics.CardAnalytics
import wallet.WalletCardManager
import walletclient.WalletCardSource

@InjectViewState
class CardManagementPresenter(
    val cardRepository: CardGateway,
    val cardDataSource: BankAccountRepository,
    val navigator: WalletCardManager,
    val cardSettings: ClientRepository,
    val walletRepository: FeatureToggles,
    val issueProvider: SuspendCall,
    val context: Context,
    val analytics: CardAnalytics,
    val walletSource: WalletCardSource

) : WalletBaseMvpPresenter<CardManagementView>(navigator, analytics, context, walletSource) {

    override fun getScenario(): WalletScenario = WalletScenario.CARD_MAIN

    /**
     * The three launches repeat on each attach and run independently in scope; their order here
     * does not order their work.
     */
    override fun attachView(view: CardManagementView?) {
        super.attachView(view)
        scope.launch { collectAccountJob(this@CardManagementPresenter) }
        scope.launch { handleAccountStatusCoroutine(this@CardManagementPresenter) }
        scope.launch { cardDesignPreloadCoroutine(this@CardManagementPresenter) }
    }

    /**
     * Returns the injected source, so the base presenter uses the same instance as this class.
     */
    override fun createWalletClient(): WalletCardSource = walletSource

    fun onBackClick() {
        viewState?.closeScreen()
    }

    /**
     * Blocking and unblocking first request an SMS code; the confirmation screen opens once it is
     * sent (requestBlockCardCoroutine).
     */
    fun onBlockClick() {
        // CardState.BLOCK or UNBLOCK selects the request; both buttons share
        // requestBlockCardCoroutine.
        scope.launch { requestBlockCardCoroutine(this@CardManagementPresenter, CardState.BLOCK) }
    }

    fun onUnBlockClick() {
        scope.launch { requestBlockCardCoroutine(this@CardManagementPresenter, CardState.UNBLOCK) }
    }

    /** Card number, expiry and CVV on the secure screen. */
    fun onDetailsClick() = open(R.id.toCardData)

    fun onPinChangeClick() {
        // The analytics event is sent before navigating.
        analytics.tracker.trackEvent(AnalyticsEvent.Card.Action("Card.pin"))
        open(R.id.toChangePinCode)
    }

    fun onLimitClick() {
        analytics.tracker.trackEvent(AnalyticsEvent.Card.Requisites("Card.requisites"))
        open(R.id.action_cardManagementFragment_to_cardRequisitesFragment)
    }

    /** The card statement for a period. */
    fun onStatusClick() = open(R.id.toCardStatements)

    /** Ordering a plastic card, or the delivery status of the one ordered. */
    fun onActionClick() {
        scope.launch {
            // A missing account or card details make the comparison false, so the user goes to the
            // issue screen rather than the status screen.
            val ordered = cardDataSource.cardAccount()?.cardDetails?.plasticStatus == BankAccount.PlasticStatus.ORDERED
            trackIssueStatus(ordered)
            // Navigation runs through AppUtils.withMainContext, after the repository lookup and
            // the analytics event.
            AppUtils.withMainContext { open(if (ordered) R.id.toCardIssueActivationStatus else R.id.toCardIssue) }
        }
    }

    fun onReissueClick() = open(R.id.toCardReissue)

    /**
     * Leads to the same destination as onReissueClick.
     */
    fun onCardReissueClick() = open(R.id.toCardReissue)

    fun onMoreClick() = open(R.id.toPaySettings)

    private fun open(actionId: Int) {
        // The first three arguments are fixed for every destination here; only the action id
        // varies.
        viewState?.showScreen(0, false, false, ActionOnlyNavDirections(actionId))
    }

    fun trackIssueStatus(issueStatus: Boolean) {
        analytics.tracker.trackEvent(
            AnalyticsEvent.AccountEvents.NamedEvent("Card.plastic").apply {
                // The event carries a single attribute: issue_status is true when a plastic card
                // is already ordered.
                attributes = Collections.singletonMap("issue_status", issueStatus)
            })
    }


}
