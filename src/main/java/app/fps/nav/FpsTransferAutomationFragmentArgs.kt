/*
 * Reads the required bank_id argument from a navigation bundle; a missing key throws
 * IllegalArgumentException, while a key present with a null value still yields args with a null
 * bankId.
 */
package app.fps.nav

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

data class FpsTransferAutomationFragmentArgs(
    val bankId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FpsTransferAutomationFragmentArgs {
            return if (DbHelpers.bundleContainsKey(
                    bundle,
                    FpsTransferAutomationFragmentArgs::class.java,
                    "bank_id"
                )
            ) {
                FpsTransferAutomationFragmentArgs(bundle.getString("bank_id"))
            } else {
                throw IllegalArgumentException("Required argument \"bank_id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
