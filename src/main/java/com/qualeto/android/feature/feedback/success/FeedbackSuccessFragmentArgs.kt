/*
 * Holds the optional comment passed to the feedback success screen and rebuilds it from a
 * navigation Bundle.
 */
package com.qualeto.android.feature.feedback.success

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackSuccessFragmentArgs(
    @JvmField val comment: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): FeedbackSuccessFragmentArgs {
            // Sets the Bundle's class loader to the one that loaded this class before reading it.
            bundle.setClassLoader(FeedbackSuccessFragmentArgs::class.java.classLoader)
            val tmpComment =
                if (bundle.containsKey("comment")) {
                    bundle.getString("comment")
                } else {
                    null
                }
            return FeedbackSuccessFragmentArgs(tmpComment)
        }
    }
}
