/*
 * Diffs EmployeesPage items: identity comes from the merchant id, and contents from the employee
 * list only.
 */
package employees

import androidx.recyclerview.widget.DiffUtil

internal class EmployeesPageDiffCallback : DiffUtil.ItemCallback<EmployeesPage>() {

    override fun areContentsTheSame(oldItem: EmployeesPage, newItem: EmployeesPage): Boolean {
        val oldEmployees = oldItem.employees
        val newEmployees = newItem.employees
        // zip stops at the shorter list, so the size check is what rejects [a, b] against [a, b,
        // c].
        return oldEmployees.zip(newEmployees).all { (a, b) -> a == b }
            && oldEmployees.size == newEmployees.size
    }

    override fun areItemsTheSame(oldItem: EmployeesPage, newItem: EmployeesPage): Boolean {
        // Null merchants on both sides count as a match.
        return oldItem.merchant?.id == newItem.merchant?.id
    }
}
