/*
 * Pairs the clicked OneSignal notification with the ActionResult that carries the chosen action's
 * id and URL.
 */
package app.notification

import com.onesignal.notifications.INotification

interface ClickEvent {
    val notification: INotification
    val result: ActionResult
}
