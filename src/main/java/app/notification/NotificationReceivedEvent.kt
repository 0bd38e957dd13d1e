/*
 * Exposes a received notification as a mutable displayable notification along with an Android
 * Context, plus two preventDefault overloads, one of which takes a Boolean flag.
 */
package app.notification

import com.onesignal.notifications.IDisplayableMutableNotification
import android.content.Context

interface NotificationReceivedEvent {
    val notification: IDisplayableMutableNotification
    val context: Context

    fun preventDefault()

    fun preventDefault(preventDefault: Boolean)
}
