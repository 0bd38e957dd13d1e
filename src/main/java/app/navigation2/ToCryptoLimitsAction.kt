/*
 * Builds the navigation step to R.id.to_crypto_limits. Its only value, isDisplayedAsTab, is a body
 * property fixed at false, so every instance writes false under "is_displayed_as_tab".
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToCryptoLimitsAction : NavDirections {
    public val isDisplayedAsTab: Boolean = false

    override val actionId: Int = R.id.to_crypto_limits

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("is_displayed_as_tab", this.isDisplayedAsTab)
            return result
        }

    /**
     * The flag cannot differ between instances, so any two instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToCryptoLimitsAction) return false

        if (this.isDisplayedAsTab != other.isDisplayedAsTab) return false

        return true
    }

    /**
     * Every instance hashes to 1237, the Boolean hash of false.
     */
    override fun hashCode(): Int = isDisplayedAsTab.hashCode()

    override fun toString(): String = "ToCryptoLimits(isDisplayedAsTab=$isDisplayedAsTab)"
}
