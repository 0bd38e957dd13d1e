/*
 * Keeps the last known service status and service list in replayed shared flows, filling them from
 * the showcase endpoint and from local edits. loadServices only fetches and returns the showcase,
 * while saveServices publishes its status and a merged list. Single-service loads and the
 * merchant, reorder and bind edits all go through updateCachedService, which swaps one entry into
 * a copy of the last emitted list and emits it again. The edits read the replay cache, so they do
 * nothing until saveServices or updateServices has emitted a list. Unsuccessful responses become
 * failures through mapResponseError, and thrown exceptions through classifyException.
 */
package accounting

import app.api.ClientApi
import app.crypto.result.Result
import app.crypto.result.Result.Failure
import app.crypto.result.Result.Success2
import app.network.errors.ErrorMapper
import app.services.ServicesRepository
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Services
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import obvinor.ObviNorData
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream
import java.util.Locale

/**
 * Implements ServicesRepository and builds its error mapping on ErrorMapper, using the given
 * errorAdapter.
 */
class ItemHandler(
    val remoteApi: ClientApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter),
    ServicesRepository {

    /**
     * replay = 1 gives each new collector the latest status at once.
     */
    private val statusEvents = MutableSharedFlow<Services.Status>(
        replay = 1
    )

    /**
     * The single replayed value here is the only cached list, and every edit method reads it
     * through servicesFlow.replayCache.
     */
    private val servicesEvents = MutableSharedFlow<List<Service>>(
        replay = 1
    )

    private val statusFlow = statusEvents.asSharedFlow()
    private val servicesFlow = servicesEvents.asSharedFlow()

    /**
     * Makes each read, copy and emit of the cached list run one at a time, so one update cannot
     * overwrite the result of another that runs alongside it.
     */
    private val cacheLock = Mutex()

    override fun observeServices(): SharedFlow<Services.Status> = statusFlow

    override fun observeSelectedServices(): SharedFlow<List<Service>> = servicesFlow

    /**
     * Replaces the replayed list with the given one, without checking or merging it.
     */
    override suspend fun updateServices(list: List<Service>) {
        servicesEvents.emit(list)
    }

    override suspend fun loadServices(): Result<Services> {
        return try {
            val response = remoteApi.getShowcase()
            // Checks the HTTP status of the raw OkHttp response, not whether a body was parsed.
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                // Converts the response body into the expected model
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Services::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // A value of another type fails this cast, and the catch below turns the error
                // into a classified result.
                Success2(data as Services)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun loadServicesByType(
        role: Service.Type
    ): Result<Service> {
        val result = try {
            // Locale.ROOT keeps the path segment the same on every device locale, e.g. Turkish,
            // where lowercasing "I" gives a dotless i.
            // The showcase names a service by its wire type (the bookkeeping one is "taxes").
            val wireType = com.qualeto.android.data.network.response.services.ServiceType.values().firstOrNull { it.name == role.name }?.value
            // Falls back to the role name in lowercase when no wire type has the same name.
            val response = remoteApi.getShowcaseService(wireType ?: role.name.lowercase(Locale.ROOT))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                // Converts the response body into the expected model
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Service::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Success2(data as Service)
            } else {
                Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
        // Only a successful load replaces the cached entry, and a failure is returned with the
        // cache left as it was.
        if (result is Success2) {
            updateCachedService(result.data)
        }
        return result
    }

    override suspend fun saveServices(services: Services) {
        statusEvents.emit(services.status)
        // For example, primary [A, B] and secondary [C] give [A, B, marker, C]. With no secondary
        // services the result is just [A, B].
        val mergedList = mutableListOf<Service>().apply {
            addAll(services.primaryServices)
            // Marker entry placed before the personal services
            if (services.secondaryServices.isNotEmpty()) {
                add(
                    Service.ForceUpdateService(
                        role = Service.Role.PERSONAL
                    )
                )
            }
            addAll(services.secondaryServices)
        }
        servicesEvents.emit(mergedList)
    }

    private suspend fun updateCachedService(service: Service) {
        // Nothing happens until a list has been cached. A copy of the cached list is edited and
        // then emitted as a new list.
        cacheLock.withLock {
            val list = servicesFlow.replayCache.firstOrNull()?.toMutableList() ?: return
            // Entries are matched by type, and only the first match is replaced. With no match,
            // the copy is emitted again unchanged.
            val targetIndex = list.indexOfFirst { it.type == service.type }
            if (targetIndex >= 0) {
                list[targetIndex] = service
            }
            updateServices(list)
        }
    }

    /**
     * Puts the given merchants, in the given order, into the first cached PeltariaService.
     */
    override suspend fun reorderServices(items: List<Merchant>) {
        val peltaria = servicesFlow.replayCache.firstOrNull()
            ?.filterIsInstance<Service.PeltariaService>()
            ?.firstOrNull()
        // Does nothing when no Peltaria service is cached.
        if (peltaria != null) {
            updateCachedService(
                peltaria.withServiceData(
                    peltaria.serviceData.withMerchants(items)
                )
            )
        }
    }

    override suspend fun saveMerchant(merchant: Merchant) {
        val peltariaService = servicesFlow.replayCache.firstOrNull()
            ?.filterIsInstance<Service.PeltariaService>()
            ?.firstOrNull()
        if (peltariaService != null) {
            val serviceData = peltariaService.serviceData
            // Only an existing merchant with the same id is replaced, and an unknown id is not
            // added. If the merchant list is null, the null value is passed to withMerchants.
            val updatedMerchants = serviceData.merchants?.toMutableList()?.apply {
                val index = indexOfFirst { it.id == merchant.id }
                if (index >= 0) {
                    this[index] = merchant
                }
            }
            updateCachedService(
                peltariaService.withServiceData(serviceData.withMerchants(updatedMerchants))
            )
        }
    }

    override suspend fun bindServiceItem(data: ObviNorData) {
        // Only the first cached ObviNor entry is used, and nothing happens when there is none.
        val obviNor = servicesFlow.replayCache.firstOrNull()
            ?.filterIsInstance<Service.ObviNor>()
            ?.firstOrNull()
        if (obviNor != null) {
            // Builds a new ObviNor from the cached entry's fields, with only serviceData replaced.
            updateCachedService(
                Service.ObviNor(
                    role = obviNor.role,
                    title = obviNor.title,
                    description = obviNor.description,
                    enabled = obviNor.enabled,
                    visible = obviNor.visible,
                    serviceData = data
                )
            )
        }
    }
}
