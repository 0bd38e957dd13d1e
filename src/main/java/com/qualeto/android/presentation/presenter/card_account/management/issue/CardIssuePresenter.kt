package com.qualeto.android.presentation.presenter.card_account.management.issue

import android.content.Context
import analytics.AnalyticsEvent
import analytics2.CardAnalytics
import app.cardissue2.CardIssueRepository
import app.presenter.cardissue.CardIssueCostCoroutine
import bank.repository.ClientRepository
import card.gateway.CardGateway
import com.qualeto.android.core.analytics.BlockedReason
import com.qualeto.android.presentation.view.card_account.management.issue.IssueCardView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import java.util.Collections
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
internal class CardIssuePresenter(
    val cardIssueInteractor: CardIssueRepository,
    val cardRepository: CardGateway,
    val resourceManager: ClientRepository,
    private val analytics: CardAnalytics,
    val context: Context
) : BaseMvpPresenter<IssueCardView>() {

    fun updateCardView() {
        val data = cardIssueInteractor.order
        viewState?.showCityAndAddress(data.cityDetail, data.address)
        viewState?.showIssueError(data.comment)
        // Enabled only with a city and either an address or a non-blank comment; a city with no
        // address and a comment of " " leaves the fields disabled.
        viewState?.setFieldsEnabled(
            data.cityDetail != null && (data.address != null || !data.comment.isNullOrBlank())
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateCardView()
        // The cost loader receives the presenter itself and runs in the presenter's scope, so it
        // stops with the presenter.
        scope.launch { CardIssueCostCoroutine(presenter = this@CardIssuePresenter) }
    }

    companion object {

        fun trackIssueBlocked(presenter: CardIssuePresenter, reason: BlockedReason?) {
            val tracker = presenter.analytics.tracker
            val event: AnalyticsEvent = AnalyticsEvent.Action.Custom("Card.plastic.issue.blocked")
            // singletonMap accepts a null value, so a missing reason is still tracked as
            // reason=null.
            event.params = Collections.singletonMap("reason", reason?.value)
            tracker.trackEvent(event)
        }
    }

}
