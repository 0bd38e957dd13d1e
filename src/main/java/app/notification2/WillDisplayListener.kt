package app.notification2

/**
 * This is a fun interface, registered through addForegroundLifecycleListener on
 * NotificationManager2.
 */
fun interface WillDisplayListener {
    fun onWillDisplay(event: WillDisplayEvent)
}
