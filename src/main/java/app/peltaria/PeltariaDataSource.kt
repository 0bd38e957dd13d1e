package app.peltaria

import app.crypto.result.Result
import Ya.CreateMerchantData
import Ya.EmployeeData
import app.model3.Address
import android.content.ContentResolver
import com.qualeto.android.domain.entity.services.Service.PeltariaService
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import To.BackStack

/**
 * Contract for peltaria data. The cache and the merchant, employee and link stores are exposed as
 * properties, next to the suspend requests.
 */
internal interface PeltariaDataSource {
    val cache: BackStack

    val merchantStore: PeltariaInteractorImpl.QrEventsFlow

    val employeeStore: PeltariaInteractorImpl.ServicesFlow

    val linkStore: PeltariaInteractorImpl.PaymentEventsFlow

    val service: PeltariaService

    suspend fun getEmployees(employee: EmployeeData): Result<Employee>

    suspend fun getProfile(): Result<Unit>

    suspend fun getQrCode(merchantId: String): Result<Unit>

    suspend fun getMerchantId(merchantId: String): Result<String>

    /**
     * Returns no Result, so callers get no success or failure value for a status change.
     */
    suspend fun updateMerchantStatus(id: String, status: Merchant.MerchantStatus)

    suspend fun getLink(merchantId: String): Result<Link>

    suspend fun getPaymentHistory(merchantId: String, page: Int?): Result<List<Address>>

    /**
     * Several requests return Any?, so callers must check the returned type themselves.
     */
    suspend fun getMerchant(merchantId: String): Any?

    suspend fun getMerchants(): Any?

    suspend fun syncData()

    suspend fun getMcc(): Any?

    suspend fun executeRequest(): Any?

    suspend fun createMerchant(data: CreateMerchantData): Any?

    suspend fun createPaymentLink(merchantId: String): Any?

    suspend fun createEmployee(name: String, employee: EmployeeData): Result<Employee>

    suspend fun filterMerchants(
        status: Map<String, String>,
        order: Map<String, String>,
        offset: Int?,
        limit: Int?
    ): Any?

    suspend fun readContacts(resolver: ContentResolver, query: String): Any?
}
