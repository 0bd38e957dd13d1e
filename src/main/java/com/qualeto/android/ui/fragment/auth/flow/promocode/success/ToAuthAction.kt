/*
 * Navigation directions for the to_auth action, packing the promo code and auth mode into a new
 * Bundle each time arguments is read.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.auth.AuthMode
import java.io.Serializable

data class ToAuth(
    val promoCode: String,
    val authMode: AuthMode
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_auth

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // If AuthMode were both, Parcelable would win; if it is neither, the bundle gets no
            // authMode key. The auth destination must read the exact keys "authMode" and
            // "promo_code".
            if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java)) {
                result.putParcelable("authMode", authMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
                result.putSerializable("authMode", authMode as Serializable)
            }

            result.putString("promo_code", this.promoCode)

            return result
        }
}
