/*
 * Holds the resume screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * throws IllegalArgumentException when the merchantId key is absent or its value is null. So any
 * instance it returns carries a non-null merchantId.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResumePaymentsFragmentArgs(val merchantId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResumePaymentsFragmentArgs {
            // The class loader is set before any value is read, so the bundle can unparcel its
            // contents.
            bundle.setClassLoader(ResumePaymentsFragmentArgs::class.java.classLoader)
            val __merchantId : String?
            if (bundle.containsKey("merchantId")) {
                __merchantId = bundle.getString("merchantId")
                if (__merchantId == null) {
                    throw IllegalArgumentException("Argument \"merchantId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue")
            }
            return ResumePaymentsFragmentArgs(__merchantId)
        }
    }
}
