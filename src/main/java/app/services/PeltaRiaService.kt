/*
 * Contract for merchants and their employees. Merchant data is refreshed by one call and read
 * through a state flow. Lookups return a merchant's name and link, and further calls update
 * merchant status and create, update, delete, load and search employees.
 */
package app.services

import app.crypto.result.Result
import app.model.service.CreateMerchantData
import app.model.service.EmployeeData
import app.model3.Address
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import kotlinx.coroutines.flow.MutableStateFlow

interface PeltaRiaService {

    suspend fun refreshMerchants(): Result<Unit>

    /**
     * Being a MutableStateFlow, the returned flow lets callers write the merchant list as well as
     * read it.
     */
    fun observeMerchants(): MutableStateFlow<List<Merchant>>

    suspend fun loadMerchantName(merchantID: String): Result<String>

    suspend fun loadMerchantLink(merchantId: String): Result<Link>

    /**
     * The employee is addressed by id, and the new data is sent whole.
     */
    suspend fun updateEmployee(
        employeeId: String,
        newEmployee: EmployeeData,
    ): Result<Employee>

    suspend fun addEmployee(newEmployee: EmployeeData): Result<Employee>

    suspend fun deleteEmployee(employeeId: String): Result<Unit>

    /**
     * page may be null, and the result is typed as a list of Address rather than Employee.
     */
    suspend fun loadEmployees(
        merchantId: String,
        page: Int?
    ): Result<List<Address>>

    /**
     * This call and the two below return nothing, so callers get no Result from them.
     */
    suspend fun loadEmployeeByCode(employeeCode: String)
    suspend fun updateMerchantStatus(merchantId: String, status: Merchant.MerchantStatus)
    suspend fun createEmployee(newEmployee: CreateMerchantData)


    /**
     * Filters and sorting by key (as the repository sends them); size and page are optional.
     */
    suspend fun searchEmployees(
        categorys: Map<String, String>,
        sort: Map<String, String>,
        size: Int?,
        page: Int?
    )

    /**
     * These three loaders also return no value to the caller.
     */
    suspend fun loadPeltaRiaConfig()
    suspend fun loadMerchantList()
    suspend fun loadMerchantSettings()
}
