package app.notification2

/**
 * Pairs the clicked notification with the ActionResult of that click.
 */
interface ClickEvent {
    val notification: BankView
    val result: ActionResult
}
