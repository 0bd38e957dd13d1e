package app.peltaria

import app.crypto.result.Result
import app.model.service.CreateMerchantData
import app.model.service.EmployeeData
import app.model3.Address
import android.content.ContentResolver
import com.qualeto.android.domain.entity.services.Service.PeltariaService
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import app.model3.Group2
import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for peltaria data. The cache is a property; the merchant, employee and link stores and
 * the service are read through functions, next to the suspend requests.
 */
interface PeltariaDataSource {
    val cache: StateFlow<List<Group2>?>

    fun getMerchantStore(): Flow<DashboardItem.PeltariaLink>

    fun getEmployeeStore(): Flow<List<PeltariaService>>

    fun getLinkStore(): Flow<DashboardItem.PeltariaEmployee>

    fun getService(): PeltariaService?

    suspend fun getEmployees(employee: EmployeeData): Result<Employee>

    suspend fun getProfile(): Result<Unit>

    suspend fun getQrCode(merchantId: String?): Result<Unit>

    suspend fun getMerchantId(merchantId: String?): Result<String>

    /**
     * Answers the merchant with its new status.
     */
    suspend fun updateMerchantStatus(id: String, status: Merchant.MerchantStatus): Result<Merchant>

    suspend fun getLink(merchantId: String?): Result<Link>

    suspend fun getPaymentHistory(merchantId: String, page: Int?): Result<List<Address>>

    /**
     * Several requests return Any?, so callers must check the returned type themselves.
     */
    suspend fun getMerchant(merchantId: String): Any?

    suspend fun getMerchants(): Any?

    suspend fun syncData()

    /** Reloads the merchants (the links screen does it when a link's merchant is gone). */
    suspend fun refreshMerchants()

    suspend fun getMcc(): Any?

    suspend fun executeRequest(): Any?

    suspend fun createMerchant(data: CreateMerchantData): Result<Merchant>

    suspend fun createPaymentLink(merchantId: String): Any?

    suspend fun createEmployee(name: String, employee: EmployeeData): Result<Employee>

    /** The client's cashier employees (the employees list). */
    suspend fun getEmployeeList(): Result<List<Employee>>

    suspend fun filterMerchants(
        status: Map<String, String>,
        order: Map<String, String>,
        offset: Int?,
        limit: Int?
    ): Any?

    suspend fun readContacts(resolver: ContentResolver, query: String): Any?
}
