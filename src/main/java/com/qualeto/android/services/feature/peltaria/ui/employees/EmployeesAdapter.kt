/*
 * Binds a list of employees to ItemLogo rows inflated from item_employee, diffing each submitted
 * list with EmployeeItemDiffCallback and handing the bound employee to the click callback.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.core.ui.widget.item.ItemLogo
import employees.EmployeeItemDiffCallback

/** One page's employees, a row each (ItemLogo.setEmployee); a row's tap opens the employee. */
class EmployeesAdapter(private val onClick: (Employee) -> Unit) :
    ListAdapter<Any, EmployeesAdapter.Holder>(EmployeeItemDiffCallback()) {

    class Holder(val row: ItemLogo) : RecyclerView.ViewHolder(row)

    /**
     * The root of item_employee must be an ItemLogo or the cast throws. attachToRoot is false
     * because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_employee, parent, false) as ItemLogo)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The list is typed Any, so every submitted item must be an Employee; any other item makes
         * this cast throw ClassCastException.
         */
        val employee = getItem(position) as Employee
        holder.row.setEmployee(employee)
        holder.row.setOnClickListener { onClick(employee) }
    }
}
