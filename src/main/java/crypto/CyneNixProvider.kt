package crypto

import app.gateway2.EventGateway
import app.services.ServicesRepository
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import usecase.GetDigitalCurrencyData

class CyneNixProvider(
        val serviceSource: ServicesRepository,
        val eventSource: EventGateway
) : GetDigitalCurrencyData {
    override fun invoke(): CyneNixData? {
        // Only the first list in current is searched. Service data wins; the IntroducingCrypto
        // event's data is used when there is no such service or its data is null. Returns null if
        // neither is found.
        return (serviceSource.observeSelectedServices().selected.current.firstOrNull()
                ?.filterIsInstance<Service.CyneNixService>()
                ?.firstOrNull()?.serviceData)
                ?: (eventSource.startObserveSelectedEvents().selected.current.firstOrNull()
                    ?.filterIsInstance<Event.IntroducingCrypto>()
                    ?.firstOrNull()?.data)
    }
}
