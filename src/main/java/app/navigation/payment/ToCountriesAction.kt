/*
 * Navigation direction to the countries destination that passes one boolean, "is_selection_mode",
 * which defaults to false.
 */
package app.navigation.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

class ToCountriesAction(
    private val isSelectionMode: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.toCountries

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("is_selection_mode", this.isSelectionMode)
            return result
        }

    override fun toString(): String {
        return "ToCountries(isSelectionMode=$isSelectionMode)"
    }

    /**
     * The hash uses only the flag, which matches equals below.
     */
    override fun hashCode(): Int {
        return isSelectionMode.hashCode()
    }

    /**
     * Two instances are equal exactly when their flags match. result starts as true and is set to
     * false only when the other object is not a ToCountriesAction or its flag differs.
     */
    override fun equals(other: Any?): Boolean {
        var result = true
        if (this === other) {
            result = true
        } else if (other !is ToCountriesAction) {
            result = false
        } else {
            if (this.isSelectionMode != other.isSelectionMode) {
                result = false
            }
        }
        return result
    }
}
