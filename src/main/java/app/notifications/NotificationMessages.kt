package app.notifications

/**
 * Push messages waiting for NotificationProcessor; [Payload] is the data of one message, handed to
 * processNotification.
 */
object NotificationMessages {
    class Payload
}
