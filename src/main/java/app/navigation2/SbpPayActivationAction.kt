/*
 * Carries an optional token as the only argument of the SBP pay activation navigation action. The
 * token is stored under "token" and used alone for equals, hashCode and toString.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class SbpPayActivationAction(val token: String?) : NavDirections {
    override val actionId: Int = R.id.to_sbp_pay_activation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("token", this.token)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpPayActivationAction) return false
        return token == other.token
    }

    /**
     * A null token hashes to 0, matching equals on two null tokens.
     */
    override fun hashCode(): Int = token?.hashCode() ?: 0

    override fun toString(): String = "ToSbpPayActivation(token=$token)"
}
