/*
 * Reads the notifications screen's single flag from a navigation Bundle, treating a missing key as
 * false.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NotificationsArgs(
    public val showConfirmAlert: Boolean = false
) : NavArgs {
    public override fun toString(): String =
        "NotificationsFragmentArgs(showConfirmAlert=" + showConfirmAlert + ")"

    public companion object {
      @JvmStatic
      public fun fromBundle(bundle: Bundle): NotificationsArgs {
        bundle.setClassLoader(NotificationsArgs::class.java.classLoader)
        val __showConfirmAlert : Boolean
        // Checks containsKey first so that the false default is explicit for an absent key.
        if (bundle.containsKey("show_confirm_alert")) {
          __showConfirmAlert = bundle.getBoolean("show_confirm_alert")
        } else {
          __showConfirmAlert = false
        }
        return NotificationsArgs(__showConfirmAlert)
      }
    }
}
