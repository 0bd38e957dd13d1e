/*
 * Wraps a displayable notification and offers two preventDefault overloads, one of which takes a
 * Boolean flag.
 */
package app.notification

import com.onesignal.notifications.IDisplayableNotification

interface WillDisplayEvent {
    val notification: IDisplayableNotification

    fun preventDefault()

    fun preventDefault(preventDefault: Boolean)
}
