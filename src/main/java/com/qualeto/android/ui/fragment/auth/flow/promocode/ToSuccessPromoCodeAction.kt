/*
 * Navigates to the global success promo code action. It carries the code, message and description
 * as non-null Bundle strings. The presenter fills these from the activation result's chat message
 * and instructions.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode

import android.os.Bundle

import androidx.navigation.NavDirections

import com.qualeto.android.R

data class ToSuccessPromoCodeAction(
    val promoCode: String,
    val message: String,
    val description: String
) : NavDirections {
    override val actionId get() = R.id.action_global_flow_success_promo_code

    override val arguments get() =
        Bundle().apply {
            putString("promo_code", promoCode)
            putString("message", message)
            putString("description", description)
        }

    override fun toString() =
        "ToSuccessPromoCode(promoCode=$promoCode, message=$message, description=$description)"
}
