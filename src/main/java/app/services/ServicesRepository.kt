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
     * Result<Nothing> carries no usable success value, only the outcome.
     */
    suspend fun saveServices(services: Services): Result<Nothing>
    suspend fun loadServices(): Result<Services>
    /**
     * Both observers may emit null instead of a list or Services value.
     */
    fun observeServices(): SharedFlow<Services?>
    fun observeSelectedServices(): SharedFlow<List<Service>?>
    /**
     * Accepts items whatever their decoration type parameter.
     */
    suspend fun reorderServices(
        items: List<ItemsDecorations<*>>
    )

    suspend fun loadServicesByType(type: Service.Type)
    suspend fun bindServiceItem(
        serviceItem: ObviNorData
    )
}
