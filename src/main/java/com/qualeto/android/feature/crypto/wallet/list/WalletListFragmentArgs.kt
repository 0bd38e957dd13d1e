/*
 * Reads the navigation bundle into WalletListFragmentArgs, where currentName stays null when the
 * "current_name" key is absent.
 */
package com.qualeto.android.feature.crypto.wallet.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletListFragmentArgs(
    val currentName: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletListFragmentArgs {
            return WalletListFragmentArgs(
                currentName = if (bundle.apply { classLoader = WalletListFragmentArgs::class.java.classLoader }.containsKey("current_name")) {
                    bundle.getString("current_name")
                } else {
                    null
                }
            )
        }
    }

}
