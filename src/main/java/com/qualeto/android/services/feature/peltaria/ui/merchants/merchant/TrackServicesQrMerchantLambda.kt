/*
 * Sends a Services.qr.merchant open event for the presenter's merchant, but only when that
 * merchant is found in the employee store from the repository. The event carries the session's
 * scenario and scenario name along with the merchant's status.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import kotlinx.coroutines.flow.first

class TrackServicesQrMerchantLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        // first() suspends until the store flow emits, then takes only that first value.
        val peltariaServices: List<Service.PeltariaService>? = presenter.merchantRepository.getEmployeeStore().first()
        val peltaria: Service.PeltariaService? = peltariaServices?.firstOrNull()
        // Only the first PeltariaService is searched. A null at any step, or no id match, leaves
        // merchant null and no event is sent.
        val merchant: Merchant? = peltaria?.serviceData?.merchants?.firstOrNull { it.id == presenter.merchantId }
        if (merchant != null) {
            val status = merchant.status
            presenter.resources.peltariaSession.sender.trackEvent(
                AnalyticsEvent.Services.ServicesEvent3("Services.qr.merchant").apply {
                    // The key is the literal $event_trigger, and the backslash only stops string
                    // templating. Status becomes its lowercased enum name, so ACTIVE gives active,
                    // or null if the status is unset.
                    params = mapOf(
                        Pair(
                            "\$event_trigger",
                            EventTrigger.SUCCESS_OPEN.value
                        ), Pair("scenario", presenter.resources.peltariaSession.state.merchant?.value), Pair("scenario_id", presenter.resources.peltariaSession.state.merchantName), Pair(
                            "merchant_status",
                            status?.name?.lowercase()
                        )
                    )
                }
            )
        }
    }
}
