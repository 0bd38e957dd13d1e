/*
 * Navigation action to the limits screen with one fixed argument that keeps the screen from being
 * shown as a tab.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToLimitsAction : NavDirections {

    public override val actionId: Int get() = R.id.toLimits

    /**
     * The Bundle is rebuilt on every read and always holds is_displayed_as_tab set to false.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("is_displayed_as_tab", false)
        return result
    }

    /**
     * The action has no fields, so any two instances are equal and share the constant hash below.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ToLimitsAction) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // Hash of the fixed isDisplayedAsTab = false
        return 1237
    }

    public override fun toString(): String = "ToLimits(isDisplayedAsTab=false)"
}
