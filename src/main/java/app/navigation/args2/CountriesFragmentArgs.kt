/*
 * Navigation argument holder for one optional Boolean, isSelectionMode, which defaults to false.
 * fromBundle reads it under the key "is_selection_mode" and never throws.
 */
package app.navigation.args2

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

class CountriesFragmentArgs(val isSelectionMode: Boolean = false) : NavArgs {

    override fun toString(): String = "CountriesFragmentArgs(isSelectionMode=$isSelectionMode)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountriesFragmentArgs) return false

        if (isSelectionMode != other.isSelectionMode) return false

        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        return if (isSelectionMode) 1231 else 1237
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountriesFragmentArgs {
            // A missing key gives false instead of an exception, which matches the constructor
            // default.
            val isSelectionMode = if (
                DbHelpers.bundleContainsKey(bundle, CountriesFragmentArgs::class.java, "is_selection_mode")
            ) bundle.getBoolean("is_selection_mode") else false
            return CountriesFragmentArgs(isSelectionMode)
        }
    }
}
