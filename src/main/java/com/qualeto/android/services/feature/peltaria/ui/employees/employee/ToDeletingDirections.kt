/*
 * Navigation directions for the to_deleting action that carry the employee under the key employee,
 * the same key that EmployeeFragmentArgs reads.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.peltaria.Employee
import java.io.Serializable

data class ToDeleting(
    val employee: Employee
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_deleting

    /**
     * A new Bundle is built on each access. Parcelable is tried first, so a type that implements
     * both is parcelled, and a type that implements neither throws.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Employee::class.java)) {
                result.putParcelable("employee", this.employee as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Employee::class.java)) {
                result.putSerializable("employee", this.employee as Serializable)
            } else {
                throw UnsupportedOperationException(Employee::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
