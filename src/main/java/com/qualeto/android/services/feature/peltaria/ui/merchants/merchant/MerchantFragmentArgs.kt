/*
 * Rebuilds the merchant screen's arguments from a navigation Bundle and rejects a missing or null
 * merchantId.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the merchant screen, as ToMerchantDirections puts them: merchantId is required.
 */
data class MerchantFragmentArgs(val merchantId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MerchantFragmentArgs {
            // The bundle gets this class's class loader before any value is read from it.
            bundle.classLoader = MerchantFragmentArgs::class.java.classLoader
            // An absent key and a key holding null both throw IllegalArgumentException, so a
            // returned instance always carries a non-null id.
            val merchantId = if (bundle.containsKey("merchantId")) {
                bundle.getString("merchantId")
                    ?: throw IllegalArgumentException("Argument \"merchantId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue")
            }
            return MerchantFragmentArgs(merchantId)
        }
    }
}
