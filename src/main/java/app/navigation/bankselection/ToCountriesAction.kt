/*
 * Navigation direction for R.id.toCountries that carries one boolean under is_selection_mode. The
 * no-arg constructor sends false, the same value BankSelectionFragmentArgs assumes when the key is
 * absent.
 */
package app.navigation.bankselection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToCountriesAction(val isSelectionMode: Boolean) : NavDirections {
    constructor() : this(isSelectionMode = false)

    override val actionId: Int = R.id.toCountries

    override val arguments: Bundle
        get() {
            val result = Bundle()

            result.putBoolean("is_selection_mode", isSelectionMode)

            return result
        }

    override fun toString(): String = "ToCountries(isSelectionMode=$isSelectionMode)"
}
