/*
 * Builds the navigation step to R.id.to_conditions, carrying the isFromEvent flag, which defaults
 * to false.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToConditionsAction(
    public val isFromEvent: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_conditions

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is case-sensitive. An action built with no argument still writes an explicit
            // false rather than leaving the key out.
            result.putBoolean("isFromEvent", this.isFromEvent)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToConditionsAction) return false

        if (this.isFromEvent != other.isFromEvent) return false

        return true
    }

    /**
     * The hash is 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = isFromEvent.hashCode()

    override fun toString(): String = "ToConditions(isFromEvent=$isFromEvent)"
}
