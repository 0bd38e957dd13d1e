package app.notifications3

/**
 * Push messages waiting for NotificationProcessor; [Payload] is the data of one message, handed to
 * processNotification.
 */
object NotificationMessages {
    class Payload
}
