/*
 * Navigation action to the limits screen carrying one flag, is_displayed_as_tab, which is false by
 * default.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToLimitsDirections(
    val isDisplayedAsTab: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_limits

    override val arguments: Bundle
        get() = Bundle().apply {
            // The this@ label reads the direction's own property rather than anything on the
            // Bundle receiver of apply.
            putBoolean("is_displayed_as_tab", this@ToLimitsDirections.isDisplayedAsTab)
        }

    override fun toString(): String = "ToLimits(isDisplayedAsTab=$isDisplayedAsTab)"
}
