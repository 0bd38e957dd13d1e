/*
 * Reads the screen's navigation arguments from a Bundle, and requires a non-null
 * BetweenAccountsArgs under the key "args". Any other case throws, so a fragment that holds this
 * object always has usable arguments.
 */
package com.qualeto.android.feature.payment.between.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import java.io.Serializable

data class BetweenAccountsFragmentArgs(
    val args: BetweenAccountsArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BetweenAccountsFragmentArgs {
            // The bundle's class loader is set to this class's loader so that the custom args type
            // can be unpacked.
            bundle.classLoader = BetweenAccountsFragmentArgs::class.java.classLoader
            val __args : BetweenAccountsArgs?
            if (bundle.containsKey("args")) {
                // The type check is made on the class itself, so either it always passes for
                // BetweenAccountsArgs or it always throws.
                if (Parcelable::class.java.isAssignableFrom(BetweenAccountsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(BetweenAccountsArgs::class.java)) {
                    __args = bundle.get("args") as BetweenAccountsArgs?
                } else {
                    throw UnsupportedOperationException(BetweenAccountsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return BetweenAccountsFragmentArgs(__args)
        }
    }
}
