/*
 * Holds the navigation argument for the limits screen; fromBundle reads the is_displayed_as_tab
 * flag and falls back to true when the bundle lacks that key.
 */
package com.qualeto.android.feature.crypto.limits

import android.os.Bundle
import androidx.navigation.NavArgs

data class LimitsFragmentArgs(
    val isDisplayedAsTab: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LimitsFragmentArgs {
            bundle.setClassLoader(LimitsFragmentArgs::class.java.classLoader)
            return LimitsFragmentArgs(
                if (bundle.containsKey("is_displayed_as_tab"))
                    bundle.getBoolean("is_displayed_as_tab")
                else true
            )
        }
    }
}
