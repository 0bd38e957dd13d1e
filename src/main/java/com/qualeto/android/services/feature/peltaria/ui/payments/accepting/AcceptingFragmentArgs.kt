/*
 * Rebuilds the accepting screen's navigation arguments from a Bundle. fromBundle reads the
 * optional merchant entry and wraps it in the data class, and leaves it null when the key is
 * absent.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import java.io.Serializable

data class AcceptingFragmentArgs(
    @JvmField
    val merchant: Merchant? = null
) : NavArgs {
    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcceptingFragmentArgs {
            // Set before reading so that a parcelled Merchant is unpacked with this app's class
            // loader.
            bundle.classLoader = AcceptingFragmentArgs::class.java.classLoader
            val __merchant : Merchant?
            if (bundle.containsKey("merchant")) {
                // The check is on Merchant's class, not on the stored value, so an unsupported
                // Merchant type fails whenever the key is present, even when it holds null.
                if (Parcelable::class.java.isAssignableFrom(Merchant::class.java) ||
                        Serializable::class.java.isAssignableFrom(Merchant::class.java)) {
                    __merchant = bundle.get("merchant") as Merchant?
                } else {
                    throw UnsupportedOperationException(Merchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __merchant = null
            }
            return AcceptingFragmentArgs(__merchant)
        }
    }
}
