/*
 * Carries the single navigation argument of the address selection screen and rebuilds it from a
 * Bundle, which must contain the init_address key.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("unused")
internal data class AddressSelectionFragmentArgs(
    val initAddress: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressSelectionFragmentArgs {
            bundle.classLoader = AddressSelectionFragmentArgs::class.java.classLoader
            val __initAddress : String?
            if (bundle.containsKey("init_address")) {
                __initAddress = bundle.getString("init_address")
            } else {
                throw IllegalArgumentException("Required argument \"init_address\" is missing and does not have an android:defaultValue")
            }
            return AddressSelectionFragmentArgs(__initAddress)
        }
    }
}
