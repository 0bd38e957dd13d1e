/*
 * Navigation action to the employee screen that passes the chosen Employee in its arguments under
 * the key "employee".
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.peltaria.Employee
import java.io.Serializable

data class ToEmployeeAction(
  val employee: Employee
) : NavDirections {
  /**
   * The destination action id is fixed to R.id.to_employee.
   */
  override val actionId: Int = R.id.to_employee

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, then Serializable. If Employee is neither, reading the
      // arguments throws UnsupportedOperationException. A new Bundle is built on each access.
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

  override fun toString(): String = "ToEmployee(employee=$employee)"
}
