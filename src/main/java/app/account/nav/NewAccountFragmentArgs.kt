/*
 * Reads the optional currency_to_add string from a navigation argument bundle into an immutable
 * args object; if the key is absent, or is stored with a null value, currencyToAdd is null.
 */
package app.account.nav

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

data class NewAccountFragmentArgs(
    val currencyToAdd: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewAccountFragmentArgs {
            return NewAccountFragmentArgs(
                currencyToAdd = if (DbHelpers.bundleContainsKey(
                        bundle,
                        NewAccountFragmentArgs::class.java,
                        "currency_to_add"
                    )
                ) bundle.getString("currency_to_add") else null
            )
        }
    }
}
