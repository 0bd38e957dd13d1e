/*
 * Navigation action to R.id.toMerchantPopActivation that passes the merchant id under the
 * "merchantId" key. Equality and hash depend only on merchantId, so instances with the same id
 * compare equal.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToMerchantPopActivationDirections(
    val merchantId: String,
) : NavDirections {
    override val actionId = R.id.toMerchantPopActivation
    /**
     * Every read returns a freshly built Bundle holding just the one string argument.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("merchantId", merchantId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToMerchantPopActivationDirections) return false

        if (merchantId != other.merchantId) return false

        return true
    }

    override fun hashCode(): Int {
        return merchantId.hashCode()
    }

    override fun toString(): String {
        return "ToMerchantPopActivation(merchantId="+merchantId+")"
    }
}
