package app.peltaria

import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Services
import kotlinx.coroutines.flow.SharedFlow

/**
 * The client's services (accounting, showcase, ...): the stored list and its status as flows, and
 * loading or saving them. Implemented by ServicesInteractor2 over ServicesRepository.
 */
interface ServicesInteractor {

    val status: SharedFlow<Services.Status>

    val servicesFlow: SharedFlow<List<Service>>

    /**
     * Loads the services and stores them; the accounting service's data is saved as well.
     */
    suspend fun getServices(): Result<Services>

    suspend fun updateServices(services: Services)

    /**
     * Replaces the stored service of the same type.
     */
    suspend fun saveService(service: Service)

    suspend fun loadServicesOfType(serviceType: Service.Type): Result<Service>
}
