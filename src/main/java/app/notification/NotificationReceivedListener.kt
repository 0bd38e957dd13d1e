/*
 * Lambda-compatible callback that is called with a NotificationReceivedEvent.
 */
package app.notification

fun interface NotificationReceivedListener {
    fun onNotificationReceived(event: NotificationReceivedEvent)
}
