package com.qualeto.android.presentation.presenter.card_account.management.issue

import android.content.Context
import analytics.AnalyticsEvent
import analytics.CardAnalytics
import app.cardissue.CardIssueRepository
import app.presenter.cardissue.CardIssueCostCoroutine
import bank.repository.ClientRepository
import card.gateway.CardGateway
import com.qualeto.android.core.analytics.BlockedReason
import com.qualeto.android.presentation.view.card_account.management.issue.IssueCardView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import java.util.Collections
import kotlinx.coroutines.launch
import moxy.InjectViewState
import androidx.navigation.ActionOnlyNavDirections
import app.nav.card.ToAddressDirections
import app.order.CityDetail
import app.order.SuggestionAddress
import com.qualeto.android.R

@InjectViewState
class CardIssuePresenter(
    val cardIssueInteractor: CardIssueRepository,
    val cardRepository: CardGateway,
    val resourceManager: ClientRepository,
    val analytics: CardAnalytics,
    val context: Context
) : BaseMvpPresenter<IssueCardView>() {

    fun updateCardView() {
        val data = cardIssueInteractor.getOrder()
        viewState?.showCityAndAddress(data.cityDetail, data.address)
        viewState?.showIssueError(data.comment.orEmpty())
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
        scope.launch { CardIssueCostCoroutine(presenter = this@CardIssuePresenter).load() }
    }

    /** The scope the screen's requests run in. */
    val viewScope get() = scope

    override fun attachView(view: IssueCardView?) {
        super.attachView(view)
        // Back from the city or address screen: they write into the shared order.
        updateCardView()
    }

    fun setCity(city: CityDetail) {
        val order = cardIssueInteractor.getOrder()
        // Another city makes the address invalid.
        if (order.cityDetail?.cityId != city.cityId) order.address = null
        order.cityDetail = city
        updateCardView()
    }

    fun setAddress(address: SuggestionAddress) {
        cardIssueInteractor.getOrder().address = address
        updateCardView()
    }

    fun onCityClicked() {
        viewState?.showScreen(0, false, false, ActionOnlyNavDirections(R.id.toCitySelection))
    }

    /** The address search starts from the address shown, within the chosen city. */
    fun onAddressClicked(city: String, address: String) {
        if (cardIssueInteractor.getOrder().cityDetail == null) return
        viewState?.showScreen(0, false, false, ToAddressDirections(address.ifEmpty { null }))
    }

    /** Asks to confirm the order (navigateToOtp); confirming requests the code. */
    fun onSubmitClicked() {
        viewState?.navigateToOtp()
    }

    /** A pasted text goes into the comment for the courier. */
    fun pasteAddress(text: String) {
        cardIssueInteractor.getOrder().comment = text
        updateCardView()
    }

    fun updateSubmitState() = updateCardView()

    /** Loads the price and design again after a failed load. */
    suspend fun requestOtpCardIssue() = CardIssueCostCoroutine(presenter = this).load()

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
