/*
 * Navigation action that carries one Employee to its destination under the key "employee". The
 * Bundle is built again on each read of arguments. Equality, hash and string form depend only on
 * the employee.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.services.peltaria.Employee
import androidx.navigation.NavDirections
import java.io.Serializable

public class ToStatusDirection(
    public val employee: Employee,
) : NavDirections {
    public override val actionId: Int get() = 2131364049

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared Employee class, not on the instance: Parcelable is
        // tried before Serializable, and a class that is neither throws when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(Employee::class.java)) {
            result.putParcelable("employee", this.employee as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Employee::class.java)) {
            result.putSerializable("employee", this.employee as Serializable)
        } else {
            throw UnsupportedOperationException("${Employee::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Two directions are equal when their employees are equal, which matches hashCode below.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToStatusDirection) {
            return false
        }
        return employee == other.employee
    }

    public override fun hashCode(): Int = employee.hashCode()

    public override fun toString(): String = "ToStatus(employee=$employee)"
}
