/*
 * Rebuilds the employees screen's navigation arguments from a Bundle; if the merchantId key is
 * absent, merchantId is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmployeesFragmentArgs(
  val merchantId: String? = null
) : NavArgs {
  @Suppress("CONFLICTING_OVERLOADS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmployeesFragmentArgs {
      // The bundle's class loader is set before any key is read from it.
      bundle.setClassLoader(EmployeesFragmentArgs::class.java.classLoader)
      val __merchantId : String?
      if (bundle.containsKey("merchantId")) {
        __merchantId = bundle.getString("merchantId")
      } else {
        __merchantId = null
      }
      return EmployeesFragmentArgs(__merchantId)
    }
  }
}
