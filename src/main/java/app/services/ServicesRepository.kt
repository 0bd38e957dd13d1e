package app.services

import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Services
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import obvinor.ObviNorData
import kotlinx.coroutines.flow.SharedFlow

interface ServicesRepository {
    suspend fun saveMerchant(merchant: Merchant)
    suspend fun updateServices(merchants: List<Service>)
    /**
     * Emits the status, then the merged list, to the two observers.
     */
    suspend fun saveServices(services: Services)
    suspend fun loadServices(): Result<Services>
    /**
     * The showcase status, and the merged list of services (both replay the latest value).
     */
    fun observeServices(): SharedFlow<Services.Status>
    fun observeSelectedServices(): SharedFlow<List<Service>>
    suspend fun reorderServices(
        items: List<Merchant>
    )

    suspend fun loadServicesByType(type: Service.Type): Result<Service>
    suspend fun bindServiceItem(
        serviceItem: ObviNorData
    )
}
