/*
 * Picks a start-screen flag from the first emitted service list, or else the current events
 * snapshot, then opens one of two balance sheets on the main thread.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.Service
import kotlinx.coroutines.flow.firstOrNull

suspend fun ExchangeRatesPresenter.digitalExchange() {
    // Uses the crypto event's data when no digital currency service is available
    val serviceData = servicesInteractor.servicesFlow.firstOrNull()
        ?.firstNotNullOfOrNull { it as? Service.CyneNixService }
        ?.serviceData ?: events.eventsState.value.toList()
        .firstNotNullOfOrNull { it as? Event.IntroducingCrypto }
        ?.data
    // A null flag, from absent data or an unset field, opens nothing; true opens the card screen,
    // false the deposit screen.
    serviceData?.showStartScreen?.let { showStartScreen ->
        AppUtils.withMainContext {
            if (showStartScreen) showFirstDigitalBalance()
            else showSecondDigitalBalance()
        }
    }
}
