/*
 * Read-only shape of a notification button: its id, its icon and its text label.
 */
package app.notification

interface NotificationButton {
    val id: String
    val icon: String
    val text: String
}
