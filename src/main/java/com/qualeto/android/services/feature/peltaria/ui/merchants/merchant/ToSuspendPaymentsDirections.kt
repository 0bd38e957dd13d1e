/*
 * Describes the navigation action R.id.toSuspendPayments; each read of arguments builds a new
 * Bundle holding merchantId as a string.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

/** Opens the suspend screen of the merchant (SuspendPaymentsFragmentArgs: merchantId). */
data class ToSuspendPaymentsDirections(val merchantId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.toSuspendPayments

    override val arguments: Bundle
        get() = Bundle().apply { putString("merchantId", merchantId) }
}
