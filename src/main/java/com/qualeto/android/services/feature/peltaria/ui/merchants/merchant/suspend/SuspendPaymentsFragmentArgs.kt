/*
 * Typed navigation argument naming the merchant whose payments are being stopped. fromBundle
 * rebuilds it from a fragment Bundle and fails fast when merchantId is unusable.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class SuspendPaymentsFragmentArgs(val merchantId: String) : NavArgs {

    @Suppress(
        "DEPRECATION",
        "unused"
    )
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SuspendPaymentsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = SuspendPaymentsFragmentArgs::class.java.classLoader
            val __merchantId: String
            // A missing key and a key holding null fail with separate IllegalArgumentException
            // messages.
            if (bundle.containsKey("merchantId")) {
                __merchantId = bundle.getString("merchantId")
                    ?: throw IllegalArgumentException("Argument \"merchantId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue")
            }
            return SuspendPaymentsFragmentArgs(__merchantId)
        }
    }
}
