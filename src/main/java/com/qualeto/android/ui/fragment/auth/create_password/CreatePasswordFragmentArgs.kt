/*
 * Navigation arguments carrying an optional promo code, rebuilt from a Bundle by fromBundle.
 */
package com.qualeto.android.ui.fragment.auth.create_password

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(val promoCode: String? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            val promoCode: String?
            bundle.classLoader = CreatePasswordFragmentArgs::class.java.classLoader
            // An absent promo_code key yields null; a present key gives whatever string is stored,
            // possibly null.
            promoCode =
                if (bundle.containsKey("promo_code")) {
                    bundle.getString("promo_code")
                } else {
                    null
                }
            return CreatePasswordFragmentArgs(promoCode)
        }
    }
}
