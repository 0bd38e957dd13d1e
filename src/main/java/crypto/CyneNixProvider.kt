package crypto

import app.gateway.EventGateway
import app.services.ServicesRepository
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import app.bridge.CyneNixProvider as GetDigitalCurrencyData

class CyneNixProvider(
        val serviceSource: ServicesRepository,
        val eventSource: EventGateway
) : GetDigitalCurrencyData {
    override fun invoke(): CyneNixData? {
        // Only the first list in the replay cache is searched. Service data wins; the IntroducingCrypto
        // event's data is used when there is no such service or its data is null. Returns null if
        // neither is found.
        return (serviceSource.observeSelectedServices().replayCache.firstOrNull()
                ?.filterIsInstance<Service.CyneNix>()
                ?.firstOrNull()?.serviceData)
                ?: (eventSource.eventStore.value
                    .filterIsInstance<Event.IntroducingCrypto>()
                    .firstOrNull()?.data)
    }
}
