package app.peltaria

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import app.api.PeltaRiaApi
import app.crypto.result.Result
import app.model.service.CreateMerchantData
import app.model.service.EmployeeData
import app.model3.Address
import app.model3.Group2
import app.network.errors.ErrorMapper
import app.ui.model.DashboardItem
import com.qualeto.android.data.network.body.service.peltaria.CreateMerchantBody
import com.qualeto.android.data.network.body.service.peltaria.EmployeeBody
import com.qualeto.android.data.network.body.service.peltaria.MerchantId
import com.qualeto.android.data.network.body.service.peltaria.MerchantStatusBody
import com.qualeto.android.data.network.response.services.peltaria.MerchantStatus
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Service.PeltariaService
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import retrofit2.Response
import transform.Transformer

/**
 * Merchant acquiring over PeltaRiaApi. The peltaria service (its merchants and employee count)
 * comes from the client's services and is reloaded after every change; a changed link or employee
 * is also announced on the link and employee stores.
 */
class PeltariaInteractorImpl(
    private val api: PeltaRiaApi,
    private val servicesInteractor: ServicesInteractor,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), PeltariaDataSource {

    override val cache = MutableStateFlow<List<Group2>?>(null)

    private companion object {
        // Shared by every instance (Koin makes one per screen), so the adding form's new employee
        // reaches the employees list.
        val linkEvents = MutableSharedFlow<DashboardItem.PeltariaLink>(extraBufferCapacity = 16)

        val employeeEvents = MutableSharedFlow<DashboardItem.PeltariaEmployee>(extraBufferCapacity = 16)
    }

    override fun getMerchantStore(): Flow<DashboardItem.PeltariaLink> = linkEvents

    override fun getEmployeeStore(): Flow<List<PeltariaService>> =
        servicesInteractor.servicesFlow.map { services -> services.filterIsInstance<PeltariaService>() }

    override fun getLinkStore(): Flow<DashboardItem.PeltariaEmployee> = employeeEvents

    override fun getService(): PeltariaService? =
        servicesInteractor.servicesFlow.replayCache.lastOrNull()?.filterIsInstance<PeltariaService>()?.firstOrNull()

    /** Adds a cashier employee. */
    override suspend fun getEmployees(employee: EmployeeData): Result<Employee> =
        call<Employee> { api.addEmployee(employee.toBody()) }.also { result ->
            if (result is Result.Success) {
                employeeEvents.tryEmit(DashboardItem.PeltariaEmployee(result.data))
                syncData()
            }
        }

    /** Checks whether acceptance may be activated (restrictions, an active one). */
    override suspend fun getProfile(): Result<Unit> = call { api.getRestrictions() }

    /** Removes a cashier employee. */
    override suspend fun getQrCode(merchantId: String?): Result<Unit> =
        call<Unit> { api.deleteEmployee(merchantId.orEmpty()) }.also { if (it is Result.Success) syncData() }

    /** The printable file of a link: its file id. */
    override suspend fun getMerchantId(merchantId: String?): Result<String> = call { api.printLink(merchantId.orEmpty()) }

    override suspend fun updateMerchantStatus(id: String, status: Merchant.MerchantStatus): Result<Merchant> {
        val apiStatus = MerchantStatus.values().firstOrNull { it.name == status.name }
        return call<Merchant> { api.updateMerchantStatus(id, MerchantStatusBody(apiStatus)) }.also { if (it is Result.Success) syncData() }
    }

    override suspend fun getLink(merchantId: String?): Result<Link> =
        call<Link> { api.getLink(merchantId.orEmpty()) }.also { result ->
            if (result is Result.Success) linkEvents.tryEmit(DashboardItem.PeltariaLink(result.data))
        }

    /** Address suggestions for the typed text (the page is the number of suggestions). */
    override suspend fun getPaymentHistory(merchantId: String, page: Int?): Result<List<Address>> =
        call { api.suggestAddresses(merchantId, page) }

    override suspend fun getMerchant(merchantId: String): Any? = call<Merchant> { api.getMerchant(merchantId) }

    override suspend fun getMerchants(): Any? = call<List<Merchant>> { api.getMerchants() }

    /** Reloads the peltaria service into the client's services. */
    override suspend fun syncData() {
        executeRequest()
    }

    override suspend fun refreshMerchants() {
        syncData()
    }

    /** Loads the MCC groups into the cache. */
    override suspend fun getMcc(): Any? =
        call<List<Group2>> { api.getMccCodes() }.also { if (it is Result.Success) cache.value = it.data }

    /** Reloads the peltaria service and stores it with the client's services. */
    override suspend fun executeRequest(): Any? {
        val result = servicesInteractor.loadServicesOfType(Service.Type.PELTARIA)
        if (result is Result.Success) servicesInteractor.saveService(result.data)
        return result
    }

    override suspend fun createMerchant(data: CreateMerchantData): Result<Merchant> =
        call<Merchant> {
            api.createMerchant(CreateMerchantBody(data.addressId, data.link, data.mcc, data.name, data.paymentPurpose))
        }.also { if (it is Result.Success) syncData() }

    /** The merchant's payment links (a merchant gets its QR link when it is created). */
    override suspend fun createPaymentLink(merchantId: String): Any? =
        call<Pair<List<Link>, Boolean>> { api.getLinks(merchantId, emptyMap(), emptyMap(), null, null) }

    /** Changes the employee with this id. */
    override suspend fun createEmployee(name: String, employee: EmployeeData): Result<Employee> =
        call<Employee> { api.updateEmployee(name, employee.toBody()) }.also { result ->
            if (result is Result.Success) employeeEvents.tryEmit(DashboardItem.PeltariaEmployee(result.data))
        }

    override suspend fun getEmployeeList(): Result<List<Employee>> = call { api.getEmployees("") }

    override suspend fun filterMerchants(
        status: Map<String, String>,
        order: Map<String, String>,
        offset: Int?,
        limit: Int?
    ): Any? = call<Pair<List<Link>, Boolean>> { api.getLinks("", status, order, offset, limit) }

    /** The photo of the phone book contact with this phone number, or null. */
    override suspend fun readContacts(resolver: ContentResolver, query: String): Any? {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(query))
        return runCatching {
            resolver.query(uri, arrayOf(ContactsContract.PhoneLookup.PHOTO_URI), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
    }

    private fun EmployeeData.toBody() = EmployeeBody(
        merchants?.map { MerchantId(it.id) },
        name,
        phone,
        position,
        refundsAllowed
    )

    /** Runs a request: a transformable body is transformed, an error body becomes a Failure. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: suspend () -> Response<*>): Result<T> = try {
        val response = request()
        if (response.isSuccessful) {
            Result.Success(((response.body() as? Transformer<*>)?.transform() ?: Unit) as T)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }
}
