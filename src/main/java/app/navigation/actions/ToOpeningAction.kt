/*
 * Navigation directions for the global to-opening action, carrying an optional currency code.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToOpeningAction(val currencyToAdd: String? = null) : NavDirections {

    override val actionId: Int get() = R.id.action_global_to_opening

    override val arguments: Bundle get() {
        val result = Bundle()
        // A fresh Bundle is built on every read, and a null currency is still stored under the
        // key.
        result.putString("currency_to_add", currencyToAdd)
        return result
    }

    override fun toString(): String = "ToOpening(currencyToAdd=$currencyToAdd)"
}
