/*
 * Holds the email screen's optional promo code and description, and rebuilds them from a
 * navigation Bundle.
 */
package com.qualeto.android.ui.fragment.auth.fl.email

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlEmailFragmentArgs(
    val promoCode: String?,
    val description: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlEmailFragmentArgs {
            val __promoCode : String?
            bundle.setClassLoader(FlEmailFragmentArgs::class.java.classLoader)

            // Both keys must be present even though their values are nullable. A key stored with a
            // null value yields null, while a missing key throws IllegalArgumentException.
            if (bundle.containsKey("promo_code")) {
                __promoCode = bundle.getString("promo_code")
            } else {
                throw IllegalArgumentException("Required argument \"promo_code\" is missing and does not have an android:defaultValue")
            }
            val __description : String?
            if (bundle.containsKey("description")) {
                __description = bundle.getString("description")
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }

            return FlEmailFragmentArgs(__promoCode, __description)
        }
    }
}
