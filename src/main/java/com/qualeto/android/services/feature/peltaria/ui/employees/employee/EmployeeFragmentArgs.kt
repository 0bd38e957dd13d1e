/*
 * Rebuilds the fragment's navigation argument from a Bundle, and throws if the key is missing, if
 * Employee is neither Parcelable nor Serializable, or if the value is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.peltaria.Employee
import java.io.Serializable

data class EmployeeFragmentArgs(
    val employee: Employee
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmployeeFragmentArgs {
            // The class loader is set before reading so that the bundle can rebuild the Employee
            // class when it unparcels.
            bundle.setClassLoader(EmployeeFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("employee")) {
                throw IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the Employee type, so it gives the same result on every
            // call.
            if (!Parcelable::class.java.isAssignableFrom(Employee::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Employee::class.java)) {
                throw UnsupportedOperationException(Employee::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val employee = bundle.get("employee") as Employee?
            if (employee == null) {
                throw IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.")
            }
            return EmployeeFragmentArgs(employee)
        }
    }
}
