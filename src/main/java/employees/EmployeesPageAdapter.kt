/*
 * Feeds EmployeesPage items to DiffDelegationAdapter, diffing them with EmployeesPageDiffCallback
 * unless another callback is passed.
 */
package employees

import app.adapter.DiffDelegationAdapter

import androidx.recyclerview.widget.DiffUtil

internal class EmployeesPageAdapter(
    diffCallback: DiffUtil.ItemCallback<EmployeesPage> = EmployeesPageDiffCallback(),
) : DiffDelegationAdapter<EmployeesPage>(
    diffCallback,
)
