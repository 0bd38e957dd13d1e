/*
 * Builds the navigation step to R.id.to_mandatory_force_update. It has no constructor parameters:
 * isToolbarVisible is fixed at false and message at null. It uses the same two Bundle keys as the
 * step to R.id.to_force_update and differs from it in actionId and in the flag's value.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToMandatoryForceUpdateAction : NavDirections {
    public val isToolbarVisible: Boolean = false

    public val message: String? = null

    override val actionId: Int = R.id.to_mandatory_force_update

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isToolbarVisible", this.isToolbarVisible)
            // The null message is still stored, so "message" is present in the Bundle with a null
            // value.
            result.putString("message", this.message)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToMandatoryForceUpdateAction) return false

        if (this.isToolbarVisible != other.isToolbarVisible) return false
        if (this.message != other.message) return false

        return true
    }

    /**
     * Every instance hashes to 31 * 1237 + 0 = 38347, because false hashes to 1237 and the null
     * message to 0.
     */
    override fun hashCode(): Int {
        var result = isToolbarVisible.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "ToMandatoryForceUpdate(isToolbarVisible=$isToolbarVisible, message=$message)"
}
