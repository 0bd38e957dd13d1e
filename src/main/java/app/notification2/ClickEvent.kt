package app.notification2

import com.onesignal.notifications.INotification as BankView

/**
 * Pairs the clicked notification with the ActionResult of that click.
 */
interface ClickEvent {
    val notification: BankView
    val result: ActionResult
}
