/*
 * On the first view attach, records a screen event for the merchants list and marks the session
 * state as coming from that list. It then starts two coroutines on the presenter scope to update
 * the list and the data.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import analytics.AnalyticsTracker
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaScenarioNewMerchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import app.peltaria.ServicesInteractor

@InjectViewState
class MerchantsPresenter(
    val merchantsRepository: ServicesInteractor,
    val accountsRepository: PeltariaDataSource,
    private val analyticsTracker: AnalyticsTracker,
) : BaseMvpPresenter<MerchantsListView>() {
    /**
     * Moxy calls this once per presenter, not on each reattach, so the event is sent once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val peltariaAnalytics = analyticsTracker.peltariaSession
        val sender = peltariaAnalytics.sender
        val event: AnalyticsEvent = AnalyticsEvent.Services.Screen("Services.qr.merchants_list")
        val data = peltariaAnalytics.state
        // The escaped dollar keeps the key literally $event_trigger; scenario_id takes the state's
        // merchantName.
        event.params =
            mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "scenario_id" to data.merchantName,
            )
        sender.trackEvent(event)
        data.newMerchant = PeltariaScenarioNewMerchant.MERCHANTS_LIST
        // The list follows the stored service; the request refreshes it and takes the error path.
        scope.launch { UpdateListCoroutine(this@MerchantsPresenter).run() }
        // The two launches run concurrently, with no order between them.
        scope.launch { UpdateDataCoroutine(this@MerchantsPresenter).run() }
    }
}
