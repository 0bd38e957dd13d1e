/*
 * Navigates to global email authorization. A new Bundle with the nullable promo code and
 * description is built on every read of arguments.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode

import android.os.Bundle

import androidx.navigation.NavDirections

import com.qualeto.android.R

data class ToFlEmailAction(
    val promoCode: String?,
    val description: String?
) : NavDirections {
    override val actionId get() = R.id.action_global_flow_email_authorization

    override val arguments get() =
        Bundle().apply {
            putString("promo_code", promoCode)
            putString("description", description)
        }

    override fun toString() = "ToFlEmail(promoCode=$promoCode, description=$description)"
}
