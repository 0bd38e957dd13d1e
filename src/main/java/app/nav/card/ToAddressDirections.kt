/*
 * Navigation directions for the to_address action that carry one optional address string, and
 * whose equality, hash and text form depend only on that address.
 */
package app.nav.card

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToAddressDirections(
    val address: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.to_address

    override val arguments: Bundle get() = Bundle().apply {
        // A null address is still written under the key, so the key is present whatever the value.
        putString("address", address)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToAddressDirections) return false
        if (address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        return result
    }

    override fun toString(): String =
        "ToAddress(address=${address})"
}
