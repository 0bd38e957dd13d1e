/*
 * Presenter for the stop-payments screen. Cancel and back only navigate away. Accept shows
 * progress, finds the merchant's current status and sends a confirm analytics event. It then asks
 * the data source to set the merchant to STOPPED and maps the Result to a view command.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.peltaria.PeltariaDataSource
import app.crypto.result.Result
import analytics.AnalyticsTracker

internal class SuspendPaymentsPresenter constructor(
    private val args: SuspendPaymentsFragmentArgs,
    private val servicesRepository: PeltariaDataSource,
    private val analytics: AnalyticsTracker,
) : BaseMvpPresenter<SuspendPaymentsView>() {
    // ViewActions
    fun onCancel() = onBack()
    fun onBack() {
        viewState.navigateBack()
    }
    fun onAccept() {
        viewState.showProgress(true)
        presenterScope.launch {
            // Null when the service, its data, the merchant list or a merchant with this id is
            // missing; merchant_status is then sent as null.
            val status = servicesRepository.getService()?.serviceData?.merchants
                ?.find { it.id == args.merchantId }?.status

            val session = analytics.peltariaSession
            val event = AnalyticsEvent.Services.Named("Services.qr.merchant.payments_availability.confirm")
            // All values come from the shared peltaria session state; merchantName fills
            // scenario_id.
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to session.state.merchant?.value,
                "scenario_id" to session.state.merchantName,
                "merchant_status" to status?.name?.lowercase(),
                "action" to session.state.merchantAction?.value,
            )
            session.sender.trackEvent(event)

            when (val result = servicesRepository.updateMerchantStatus(args.merchantId, Merchant.MerchantStatus.STOPPED)) {
                is Result.Success -> {
                    // Back navigation only: SuspendPaymentsView has no success command; the merchant
                    // screen shows the new status.
                    AppUtils.withMainContext {
                        // Commands from the coroutine are switched to the main context before they
                        // reach the view.
                        viewState?.navigateBack()
                    }
                    // Tracks the status the server returned in result.data, not the requested
                    // STOPPED.
                    analytics.trackMerchantPaymentsAvailability(result.data.status)
                }
                is Result.Failure -> {
                    // Only StatusChangeUnavailable gets its own dialog; every other failure goes
                    // to the shared server-error handling.
                    if (result.error is Error.StatusChangeUnavailable) {
                        AppUtils.withMainContext { viewState?.showUnavailableError() }
                    } else {
                        handleServerError(result, null)
                    }
                }
                else -> handleServerError(result, null)
            }
            // Runs after the when whichever branch was taken, so the progress shown when accept
            // began is cleared.
            AppUtils.withMainContext { viewState?.showProgress(false) }
        }
    }
}
