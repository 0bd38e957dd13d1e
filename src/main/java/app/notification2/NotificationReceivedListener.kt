package app.notification2

/**
 * This is a fun interface, so a single lambda can serve as the listener.
 */
fun interface NotificationReceivedListener {
    fun onNotificationReceived(event: NotificationReceivedEvent)
}
