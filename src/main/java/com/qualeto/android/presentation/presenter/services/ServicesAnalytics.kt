package com.qualeto.android.presentation.presenter.services

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics.CryptoAnalytics
import com.qualeto.android.core.analytics.ExchangeScenario

/*
 * The two analytics calls ServicesPresenter makes when the services tab opens. Neither tracker
 * declares them: opening the tab starts a fresh crypto analytics scenario, and the trackers keep no
 * client id of their own.
 */
internal fun AnalyticsTracker.getClientId(): String? = null

internal fun CryptoAnalytics.clearParticipants(clientId: String?) {
    getState().apply {
        cryptoScenario = null
        action = null
        cryptoIntentScenario = null
    }
}

/** The exchange scenario ServicesFragment records before it opens the exchange screen. */
object ExchangeScenarioHolder {
    var scenario: ExchangeScenario? = null
}

/**
 * What ServicesFragment reads as showcasePresenter.analyticsTracker: the scenario holder, and
 * itself as the event sink (both event calls go to the app's analytics sender).
 */
class ServicesExchangeAnalytics(private val tracker: AnalyticsTracker) {
    val exchangeScenarioHolder = ExchangeScenarioHolder
    val analytics = this

    fun logEvent(event: AnalyticsEvent) = tracker.sender.trackEvent(event)

    fun reportEvent(event: AnalyticsEvent) = tracker.sender.trackEvent(event)
}
