/*
 * Holds the start screen's single navigation argument and reads it from a Bundle by key name.
 */
package com.qualeto.android.feature.startscreen.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartScreenFragmentArgs(
    val isNeedRedirectToRequestOtp: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartScreenFragmentArgs {
            return StartScreenFragmentArgs(
                if (bundle.containsKey(StartScreenFragmentArgs::isNeedRedirectToRequestOtp.name)) {
                    bundle.getBoolean(StartScreenFragmentArgs::isNeedRedirectToRequestOtp.name)
                } else false
            )
        }
    }
}
