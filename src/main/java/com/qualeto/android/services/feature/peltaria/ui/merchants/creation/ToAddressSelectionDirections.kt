/*
 * Navigation directions to the address selection screen, carrying the current address text as the
 * init_address argument in a fresh Bundle on each read.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToAddressSelection(
    val initAddress: String?
): NavDirections {

    override val actionId: Int
        get() = R.id.toAddressSelection

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("init_address", this.initAddress)
            return result
        }
}
