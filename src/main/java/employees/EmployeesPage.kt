/*
 * Holds one page of employees together with its merchant, which may be null.
 */
package employees

import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant

data class EmployeesPage(
    val merchant: Merchant?,
    val employees: List<Employee>,
)
