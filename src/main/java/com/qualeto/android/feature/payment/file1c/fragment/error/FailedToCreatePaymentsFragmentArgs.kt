/*
 * Holds the two navigation arguments of the error screen and rebuilds them from a Bundle. Both
 * keys must be present, but either value may be null.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error

import android.os.Bundle
import androidx.navigation.NavArgs

data class FailedToCreatePaymentsFragmentArgs(
    val errorTitle: String?,
    val errorMessage: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FailedToCreatePaymentsFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.classLoader = FailedToCreatePaymentsFragmentArgs::class.java.classLoader
            val __errorTitle : String?
            if (bundle.containsKey("error_title")) {
                __errorTitle = bundle.getString("error_title")
            } else {
                throw IllegalArgumentException("Required argument \"error_title\" is missing and does not have an android:defaultValue")
            }
            val __errorMessage : String?
            if (bundle.containsKey("error_message")) {
                __errorMessage = bundle.getString("error_message")
            } else {
                throw IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue")
            }
            return FailedToCreatePaymentsFragmentArgs(
                errorTitle = __errorTitle,
                errorMessage = __errorMessage
            )
        }
    }
}
