/*
 * Drives the address selection screen: on first attach it shows the passed address or an empty
 * placeholder and logs a screen-open event. searchAddress fetches matches for each query in a
 * coroutine and pushes the list, placeholder, button and error state to the view.
 * selectCurrentAddress hands the stored address to the view and logs a selection event. Both
 * events carry parameters read from the peltaria session state.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model3.Address
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import app.crypto.result.Result
import analytics.AnalyticsTracker

@InjectViewState
internal class AddressSelectionPresenter(
    val args: AddressSelectionFragmentArgs,
    val dataSource: PeltariaDataSource,
    val analyticsTracker: AnalyticsTracker
) : BaseMvpPresenter<MerchantAddressView>() {

    var controlsVisible: Boolean = false
    var btnEnabled: Boolean = false
    var address: Address? = null
    /**
     * Holds the running search so that the next searchAddress call can cancel it.
     */
    var searchJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val initAddress = args.initAddress
        // A null argument means there is no starting address, so the empty placeholder is shown
        // instead.
        if (initAddress == null) {
            viewState.showEmptyPlaceholder(true)
        } else {
            viewState.setCurrentAddress(initAddress)
        }
        // Событие аналитики: открытие экрана выбора адреса
        val peltariaSession = analyticsTracker.peltariaSession
        val sender = peltariaSession.sender
        val event = AnalyticsEvent.Services.Screen("Services.qr.new_merchant.address.screen")
        val scenarioData = peltariaSession.state
        // The selection event sends the same four parameters; the dollar sign is escaped so the
        // key is the literal text $event_trigger.
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
            "scenario" to scenarioData.newMerchant?.value,
            "scenario_id" to scenarioData.merchantName,
            "merchant_id" to scenarioData.position
        )
        sender.trackEvent(event)
    }

    /**
     * Метод для выбора текущего адреса
     */
    fun selectCurrentAddress() {
        // While address is null, this neither updates the view nor sends an event.
        address?.also {
            viewState.selectAddress(it)
            // Событие аналитики: выбор адреса
            val peltariaSession = analyticsTracker.peltariaSession
            val sender = peltariaSession.sender
            val event = AnalyticsEvent.Services.Interaction("Services.qr.new_merchant.address.screen.select")
            val scenarioData = peltariaSession.state
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to scenarioData.newMerchant?.value,
                "scenario_id" to scenarioData.merchantName,
                "merchant_id" to scenarioData.position
            )
            sender.trackEvent(event)
        }
    }

    /**
     * Метод для поиска адреса
     *
     * @param query - запрос
     */
    fun searchAddress(query: String) {
        // Cancelling first stops an earlier, slower request from overwriting the results of a
        // newer query.
        searchJob?.cancel()
        searchJob = scope.launch {
            AppUtils.withMainContext {
                viewState.showErrorView(isVisible = true, isRetryVisible = false)
                viewState.setBtnEnabled(btnEnabled)
                // The view gets the previous value before the flag resets, so a second search in a
                // row passes false.
                if (btnEnabled) btnEnabled = false
            }
            // An empty query skips the request; for example, erasing the search text shows an
            // empty list with the placeholder and hides the error view.
            if (query.isEmpty()) {
                val items = ArrayList<Address>()
                AppUtils.withMainContext {
                    viewState.setItems(items)
                    viewState.showEmptyPlaceholder(true)
                    viewState.setButtons(false)
                    viewState.showErrorView(false, false)
                }
                return@launch
            }
            // Passes the query and 20 to the data source; only a Result.Success fills the list.
            val res = dataSource.getPaymentHistory(query, 20)
            when (res) {
                is Result.Success -> {
                    val items = ArrayList(res.data)
                    AppUtils.withMainContext {
                        viewState.setItems(items)
                        viewState.showEmptyPlaceholder(items.isEmpty())
                        viewState.setButtons(false)
                        viewState.showErrorView(false, false)
                    }
                }
                else -> {
                    // Any non-success result goes through handleServerError, and then the view
                    // shows the error with retry and re-enables the buttons.
                    handleServerError(res, null)
                    AppUtils.withMainContext {
                        viewState.showErrorView(true, true)
                        viewState.changeBtnControlsVisibility(controlsVisible)
                        viewState.setButtons(true)
                        viewState.setBtnEnabled(true)
                    }
                }
            }
        }
    }
}
