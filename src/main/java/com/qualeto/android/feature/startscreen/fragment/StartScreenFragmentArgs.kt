package com.qualeto.android.feature.startscreen.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import navargs.BundleArgs

data class StartScreenFragmentArgs(
    val isNeedRedirectToRequestOtp: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartScreenFragmentArgs {
            // A missing key yields false, the same as the constructor default; a present key is
            // read with getBoolean.
            return StartScreenFragmentArgs(
                if (BundleArgs.containsArgument(
                        bundle,
                        StartScreenFragmentArgs::class.java,
                        StartScreenFragmentArgs::isNeedRedirectToRequestOtp.name
                    )
                ) {
                    bundle.getBoolean(StartScreenFragmentArgs::isNeedRedirectToRequestOtp.name)
                } else false
            )
        }
    }
}
