package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.auth.AuthMode

/**
 * The promo-code success screen's arguments, under the keys ToSuccessPromoCodeAction writes (the
 * code, the bank's message and its description). The auth mode is the name of an AuthMode; a promo
 * code leads to registering, so RKO when absent.
 */
data class BankSearchRequest(
    val promoCode: String,
    val message: String = "",
    val description: String = "",
    val authMode: String = AuthMode.RKO.name,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankSearchRequest {
            bundle.setClassLoader(BankSearchRequest::class.java.classLoader)
            val promoCode = bundle.getString("promo_code")
                ?: throw IllegalArgumentException("Required argument \"promo_code\" is missing and does not have an android:defaultValue")
            return BankSearchRequest(
                promoCode,
                bundle.getString("message").orEmpty(),
                bundle.getString("description").orEmpty(),
                bundle.getString("authMode") ?: AuthMode.RKO.name,
            )
        }
    }
}
