/*
 * Creates the force-update navigation action with an optional message and a toolbar flag. Both
 * values are written into its arguments and used in equals, hashCode and toString.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ForceUpdateAction(val message: String? = null) : NavDirections {
    /**
     * Fixed at true and not a constructor parameter, so equality between instances turns on the
     * message alone.
     */
    val isToolbarVisible: Boolean = true
    override val actionId: Int = R.id.to_service_force_update

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isToolbarVisible", this.isToolbarVisible)
            result.putString("message", this.message)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceUpdateAction) return false
        return isToolbarVisible == other.isToolbarVisible && message == other.message
    }

    /**
     * For a null message this gives Boolean true's hash, 1231, times 31 = 38161.
     */
    override fun hashCode(): Int = isToolbarVisible.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "ToServiceForceUpdate(isToolbarVisible=$isToolbarVisible, message=$message)"
}
