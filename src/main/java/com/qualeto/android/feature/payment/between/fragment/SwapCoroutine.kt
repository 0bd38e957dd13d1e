/*
 * Swaps the presenter's source and destination accounts and relaunches both account collectors,
 * each with a fresh deferred. It then refreshes rates and suspends until either deferred
 * completes. After that it tells the view on the main context, through SwapViewStateUpdate, that
 * the swap is done. For an exchange it also counts the switch and tracks an analytics event. All
 * state lives on the presenter, and the collectors are launched only after both account fields are
 * swapped.
 */
package com.qualeto.android.feature.payment.between.fragment

import analytics.AnalyticsEvent
import app.util.AppUtils
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import com.qualeto.android.presentation.presenter.services.ExchangeScenarioHolder

internal class SwapCoroutine(private val presenter: BetweenAccountsPresenter) {

    suspend fun run() {
        val scope = presenter.scope
        // Swap the source and destination accounts
        val delegate0 = presenter.selectedAccount?.copy()
        val delegate1 = presenter.dstAccount
        presenter.selectedAccount = delegate1?.copy()
        presenter.dstAccount = delegate0
        val emptyFlow1 = kotlinx.coroutines.CompletableDeferred<Unit>()
        val emptyFlow2 = kotlinx.coroutines.CompletableDeferred<Unit>()
        // Each old collector is cancelled before its job field is replaced, so a superseded
        // collector stops.
        presenter.srcAccountJob?.cancel()
        presenter.srcAccountJob = scope.launch { collectSrcAccount(presenter, emptyFlow1) }
        presenter.dstAccountJob?.cancel()
        presenter.dstAccountJob = scope.launch { collectDstAccount(presenter, emptyFlow2) }
        presenter.collectRates()
        // Resumes once either of the two deferreds completes
        select<Unit> {
            emptyFlow1.onAwait {}
            emptyFlow2.onAwait {}
        }
        AppUtils.withMainContext { SwapViewStateUpdate(presenter).run() }

        if (presenter.isExchange) {
            // The counter rises before the event is built, so a first swap reports switch_count 1.
            presenter.retryCount++
            val analytics = presenter.analytics
            val currency = presenter.selectedCurrency
            val code = currency?.code
            val selected = currency?.selected
            // These are read after the swap, so "from" holds the former destination's currency.
            val fromCode = presenter.selectedAccount?.currencyCode
            val toCode = presenter.dstAccount?.currencyCode

            val event = AnalyticsEvent.ServicesEvents.ServicesEvent5("Services.exchange.process.switch")
            event.attributes = mapOf(
                "currency" to code?.lowercase(Locale.ROOT),
                "scenario" to ExchangeScenarioHolder.scenario?.value,
                "stock_available" to selected.toString().uppercase(Locale.ROOT),
                "switch_count" to presenter.retryCount,
                "from" to fromCode?.lowercase(Locale.ROOT),
                "to" to toCode?.lowercase(Locale.ROOT)
            )
            analytics.sender.track(event)
        }
    }
}
