/*
 * Rebuilds this screen's navigation arguments from a Bundle and requires a non-null Employee under
 * the key "employee".
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.peltaria.Employee
import java.io.Serializable

data class DeletingEmployeeFragmentArgs(
    val employee: Employee
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeletingEmployeeFragmentArgs {
            // Setting the class loader lets a Parcelable Employee be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(DeletingEmployeeFragmentArgs::class.java.classLoader)
            val __employee : Employee
            if (bundle.containsKey("employee")) {
                // Checked at runtime: an Employee type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Employee::class.java) ||
                        Serializable::class.java.isAssignableFrom(Employee::class.java)) {
                    // A key that is present but holds null is rejected the same way as a missing
                    // key, with IllegalArgumentException.
                    __employee = bundle.get("employee") as Employee?
                            ?: throw IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Employee::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue")
            }
            return DeletingEmployeeFragmentArgs(__employee)
        }
    }
}
