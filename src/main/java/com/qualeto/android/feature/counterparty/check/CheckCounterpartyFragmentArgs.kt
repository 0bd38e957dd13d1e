/*
 * Reads the counterparty-check screen's navigation arguments from a Bundle. The name is required
 * and must be non-null, while a missing inn or kpp becomes null. fromBundle reads the keys in
 * order and throws IllegalArgumentException before building the object if name is absent or holds
 * null.
 */
package com.qualeto.android.feature.counterparty.check

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckCounterpartyFragmentArgs(
    val name: String,
    val inn: String?,
    val kpp: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckCounterpartyFragmentArgs {
            // Sets this class's own class loader on the bundle before any read, so the bundle can
            // unparcel its values.
            bundle.setClassLoader(CheckCounterpartyFragmentArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
              throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            if (__name == null) {
              throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            }
            // Unlike name, a missing inn key is not an error, and a present key that holds null
            // also gives null.
            val __inn : String?
            if (bundle.containsKey("inn")) {
                __inn = bundle.getString("inn")
            } else {
              __inn = null
            }
            val __kpp : String?
            if (bundle.containsKey("kpp")) {
                __kpp = bundle.getString("kpp")
            } else {
              __kpp = null
            }
            return CheckCounterpartyFragmentArgs(__name, __inn, __kpp)
            }
          }
        }
