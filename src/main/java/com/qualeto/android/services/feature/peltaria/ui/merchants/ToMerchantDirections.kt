/*
 * Navigation action to the merchant screen that carries one merchant id. Equality and hash depend
 * only on that id, so two instances with the same id are interchangeable. Each read of arguments
 * builds a new Bundle holding the id under the key merchantId.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToMerchantDirections(val merchantId: String) : NavDirections {
    /**
     * Every instance shares this action id; only the argument differs.
     */
    override val actionId: Int = R.id.to_merchant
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
        return "ToMerchant(merchantId=" + merchantId + ")"
    }
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("merchantId", this.merchantId)
            return result
        }
}
