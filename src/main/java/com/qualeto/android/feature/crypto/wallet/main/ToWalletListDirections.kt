/*
 * Navigation action to the wallet list that passes an optional current_name string; the default
 * null is stored as a null entry, not left out.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToWalletListDirections(
    val currentName: String? = null
) : NavDirections {
    override val actionId: Int = R.id.to_wallet_list

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("current_name", currentName)
        }

    override fun toString(): String = "ToWalletList(currentName=$currentName)"
}
