/*
 * Builds the navigation step to R.id.to_force_update. It has no constructor parameters:
 * isToolbarVisible is fixed at true and message at null, and both are written to the Bundle on
 * every read of arguments.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToForceUpdateAction : NavDirections {
    public val isToolbarVisible: Boolean = true

    public val message: String? = null

    override val actionId: Int = R.id.to_force_update

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isToolbarVisible", this.isToolbarVisible)
            // putString stores the null message under "message", so the key is present even though
            // its value is null.
            result.putString("message", this.message)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToForceUpdateAction) return false

        if (this.isToolbarVisible != other.isToolbarVisible) return false
        if (this.message != other.message) return false

        return true
    }

    /**
     * With the fixed values, every instance hashes to 31 * 1231 + 0 = 38161, where 1231 is the
     * hash of true and 0 is the hash of the null message.
     */
    override fun hashCode(): Int {
        var result = isToolbarVisible.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "ToForceUpdate(isToolbarVisible=$isToolbarVisible, message=$message)"
}
