/*
 * Navigation arguments for the rate-the-manager screen, rebuilt from a Bundle by fromBundle. The
 * id is required and must be non-null, while rating falls back to 0 and messageId to null when
 * their keys are absent.
 */
package com.qualeto.android.feature.family.office.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

public data class RateTheManagerFragmentArgs(
    public val id: String,
    public val rating: Int = 0,
    public val messageId: String? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RateTheManagerFragmentArgs {
            bundle.classLoader = RateTheManagerFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // A key that is present but holds null is rejected, just as a missing key is.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __rating : Int
            if (bundle.containsKey("rating")) {
                // getInt is only reached when the key exists, so an absent rating gives the
                // declared default of 0.
                __rating = bundle.getInt("rating")
            } else {
                __rating = 0
            }
            val __messageId : String?
            if (bundle.containsKey("message_id")) {
                __messageId = bundle.getString("message_id")
            } else {
                __messageId = null
            }
            return RateTheManagerFragmentArgs(__id, __rating, __messageId)
        }
    }
}
