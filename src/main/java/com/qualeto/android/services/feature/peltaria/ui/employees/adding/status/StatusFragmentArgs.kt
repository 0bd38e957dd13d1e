/*
 * Holds the employee passed as the status screen's navigation argument and rebuilds it from a
 * Bundle. fromBundle needs the key "employee" with a non-null value and throws
 * IllegalArgumentException if either is missing.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.peltaria.Employee
import java.io.Serializable

data class StatusFragmentArgs(
    val employee: Employee
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatusFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the Employee
            // object.
            bundle.classLoader = StatusFragmentArgs::class.java.classLoader
            val __employee: Employee?
            if (!bundle.containsKey("employee")) {
                throw IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue")
            } else {
                // Employee is read straight from the bundle only if it is Parcelable or
                // Serializable; any other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Employee::class.java) ||
                    Serializable::class.java.isAssignableFrom(Employee::class.java)
                ) {
                    __employee = bundle["employee"] as Employee?
                } else {
                    throw UnsupportedOperationException(
                        Employee::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__employee == null) {
                    throw IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.")
                }
            }
            return StatusFragmentArgs(__employee)
        }
    }
}
