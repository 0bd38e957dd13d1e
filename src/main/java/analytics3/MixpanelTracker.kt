/*
 * Turns client-detail callbacks into analytics user data: status and INN go to AppMetrica as a
 * user profile, the phone goes out as a Mixpanel user property, and client and session ids are
 * registered as Mixpanel super properties. Every super-property write passes through
 * configureUser, which hands the JSON to the router's Mixpanel instance.
 */
package analytics3

import com.qualeto.android.core.analytics.AnalyticsProvider
import com.qualeto.android.domain.entity.client.ClientDetails
import analytics.AnalyticsRouter
import analytics.ProviderSets
import analytics.AnalyticsEvent2.AppMetricaEvent
import analytics.AnalyticsEvent2.MixPanelEvent
import callbacks.ClientDetailsCallbacks
import org.json.JSONObject
import java.util.UUID

/**
 * Sends user and session properties to the analytics providers.
 */
class MixpanelTracker(
    private val tracker: AnalyticsRouter
) : ClientDetailsCallbacks {
    /**
     * Sets the "$phone" Mixpanel user property with a leading plus, so a phone of "123" is stored
     * as "+123".
     */
    override fun onError(phone: String) {
        val event = MixPanelEvent.MixPanelAliasEvent("\$phone")
        event.value = "+$phone"
        tracker.setUserProperty(event)
    }

    override fun onResult(
        status: String,
        innNumber: String
    ) {
        val customerStatus = AppMetricaEvent.AppMetricaCounterEvent("customer_status")
        customerStatus.value = status
        val inn = AppMetricaEvent.AppMetricaNamedEvent("inn")
        inn.value = innNumber
        val eventList = listOf(customerStatus, inn)
        tracker.setUserProfile(eventList)
    }

    /**
     * Sends the phone and acquisition-channel profile values to AppMetrica first, then registers
     * the client id as a super property for the listed providers.
     */
    override fun onDetailsLoaded(details: ClientDetails) {
        // Send appMetricaEvents
        val phoneEvent = AppMetricaEvent.AppMetricaPhoneEvent("phone")
        phoneEvent.value = "+" + details.phone
        val acquisitionChannel = AppMetricaEvent.AppMetricaRevenueEvent("acquisition_channel")
        acquisitionChannel.value = null
        val eventList = listOf(phoneEvent, acquisitionChannel)
        tracker.setUserProfile(eventList)

        // Register the client id
        configureUser(JSONObject().apply { put("\$client_id", details.clientId) }, ProviderSets.ALL_PROVIDERS)
    }

    /**
     * Starts a new session: the short and the long session id both get fresh random UUIDs.
     */
    override fun onLoad() {
        updateShortSessionId()
        configureUser(JSONObject().apply { put("\$session_id_long", UUID.randomUUID().toString()) }, ProviderSets.ALL_PROVIDERS)
    }

    private fun configureUser(
        propertiesJson: JSONObject,
        providers: List<AnalyticsProvider>
    ) {
        // Mixpanel attaches registered super properties to every event sent after this call.
        tracker.mixPanelSender.mixpanel.registerSuperProperties(propertiesJson)
    }

    /**
     * Replaces only the short session id; the long one set by onLoad stays as it is.
     */
    fun updateShortSessionId() {
        val propertiesJson = JSONObject().apply {
            put("\$session_id_short", UUID.randomUUID().toString())
        }

        configureUser(propertiesJson, ProviderSets.ALL_PROVIDERS)
    }
}
