/*
 * Reads the optional address string argument from a navigation Bundle.
 */
package card.address.selection

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

data class AddressSelectionFragmentArgs(
    val address: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressSelectionFragmentArgs {
            return AddressSelectionFragmentArgs(
                address = if (DbHelpers.bundleContainsKey(bundle, AddressSelectionFragmentArgs::class.java, "address")) {
                    bundle.getString("address")
                } else {
                    null
                },
            )
        }
    }
}
