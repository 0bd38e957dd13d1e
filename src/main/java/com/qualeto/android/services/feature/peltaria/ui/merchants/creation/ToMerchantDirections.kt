/*
 * Navigation action to R.id.toMerchant that passes the merchant id as the "merchantId" string
 * argument. Equality, hashing and toString depend only on merchantId, so two instances with the
 * same id are equal.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToMerchantDirections(
    val merchantId: String,
) : NavDirections {
    override val actionId = R.id.toMerchant
    /**
     * A new Bundle is built on every read, so a caller that changes it does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("merchantId", merchantId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToMerchantDirections) return false

        if (merchantId != other.merchantId) return false

        return true
    }

    override fun hashCode(): Int {
        return merchantId.hashCode()
    }

    override fun toString(): String {
        return "ToMerchant(merchantId="+merchantId+")"
    }
}
