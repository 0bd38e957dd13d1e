/*
 * Builds the merchant service navigation action from a required merchant id. The id is written
 * under "merchantId" and used alone for equality, hashing and the printed form.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ServicePeltariaMerchantAction(val merchantId: String) : NavDirections {
    override val actionId: Int = R.id.to_service_peltaria_merchant

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The id is non-null, so this key always holds a non-null string.
            result.putString("merchantId", this.merchantId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicePeltariaMerchantAction) return false
        return merchantId == other.merchantId
    }

    override fun hashCode(): Int = merchantId.hashCode()

    override fun toString(): String = "ToServicePeltariaMerchant(merchantId=$merchantId)"
}
