/*
 * Lambda-compatible callback that is given the notification permission state as a Boolean.
 */
package app.notification

fun interface PermissionObserver {
    fun onNotificationPermissionChange(granted: Boolean)
}
