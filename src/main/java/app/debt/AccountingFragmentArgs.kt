package app.debt

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers

/**
 * Navigation arguments of the accounting screen.
 */
data class AccountingFragmentArgs(
        /* CERTIFIED_NONNULL */ val position: Int = 0
) : NavArgs {

    companion object {
        /**
         * Reads the arguments from [bundle]; a missing position falls back to 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountingFragmentArgs {

            // A missing key gives 0, the same value Bundle.getInt returns by default, so both
            // paths agree.
            val __position: Int
            if (DbHelpers.bundleContainsKey(bundle, AccountingFragmentArgs::class.java, "position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }

            return AccountingFragmentArgs(
                    position = __position
            )
        }
    }
}
