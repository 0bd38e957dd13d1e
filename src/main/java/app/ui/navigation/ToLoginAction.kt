/*
 * Describes the navigation to the login screen, carrying a registered flag and an optional promo
 * code as arguments.
 */
package app.ui.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.qualeto.android.R

class ToLoginAction(
    private val alreadyRegistered: Boolean = false,
    private val promoCode: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toLogin

    /**
     * A new Bundle is built on each read; a null promoCode is still stored under its key.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("already_registered", this@ToLoginAction.alreadyRegistered)
            putString("promo_code", this@ToLoginAction.promoCode)
        }

    override fun toString() = """ToLogin(alreadyRegistered=$alreadyRegistered, promoCode=$promoCode)"""

    /**
     * Combines the two fields that equals compares, treating a null promoCode as zero.
     */
    override fun hashCode(): Int {
        val result = alreadyRegistered.hashCode()
        return 31 * result + (promoCode?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToLoginAction) return false
        if (alreadyRegistered != other.alreadyRegistered) return false
        if (promoCode != other.promoCode) return false
        return true
    }
}
