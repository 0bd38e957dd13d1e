/*
 * Creates the notification-settings navigation action with a flag, false by default, that is
 * written under "show_confirm_alert" and alone decides equality.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ProfileSettingsNotificationsAction(val showConfirmAlert: Boolean = false) : NavDirections {
    override val actionId: Int = R.id.to_profile_settings_notifications

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("show_confirm_alert", this.showConfirmAlert)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSettingsNotificationsAction) return false
        return showConfirmAlert == other.showConfirmAlert
    }

    /**
     * Boolean hashes give 1231 for true and 1237 for false, so the two possible actions never
     * share a hash.
     */
    override fun hashCode(): Int = showConfirmAlert.hashCode()

    override fun toString(): String = "ToProfileSettingsNotifications(showConfirmAlert=$showConfirmAlert)"
}
