/*
 * Declares the notification operations the app works through: reading whether permission is
 * granted or can be requested, requesting it in a suspending call that returns a Boolean, and
 * removing one notification by request code, a group by key, or all of them. Each add method for
 * permission observers, click listeners and foreground display listeners has a matching remove
 * method that takes the same listener type.
 */
package app.notification

interface NotificationManager2 {
    val canRequestPermission: Boolean
    val permission: Boolean

    suspend fun requestPermission(provisional: Boolean): Boolean

    fun addPermissionObserver(multipurposeSourceState: PermissionObserver)

    fun removePermissionObserver(state: PermissionObserver)
    fun addClickListener(listener: ClickListener)
    fun removeClickListener(listener: ClickListener)

    fun addForegroundLifecycleListener(listener: WillDisplayListener)

    fun removeForegroundLifecycleListener(listener: WillDisplayListener)
    fun removeNotification(requestCode: Int)
    fun removeGroupedNotifications(key: String)
    fun clearAllNotifications()
}
