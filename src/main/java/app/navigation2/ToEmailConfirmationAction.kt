/*
 * Builds the navigation step to R.id.to_email_confirmation, carrying the isFromKyc flag, which
 * defaults to false.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToEmailConfirmationAction(
    public val isFromKyc: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_email_confirmation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The flag is always written, so the destination receives an explicit false when the
            // caller passes nothing.
            result.putBoolean("isFromKyc", this.isFromKyc)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToEmailConfirmationAction) return false

        if (this.isFromKyc != other.isFromKyc) return false

        return true
    }

    /**
     * The hash is 1231 when the flag is true and 1237 when it is false.
     */
    override fun hashCode(): Int = isFromKyc.hashCode()

    override fun toString(): String = "ToEmailConfirmation(isFromKyc=$isFromKyc)"
}
