/*
 * Declares the notification contract a caller uses: reading the enabled and muted state, showing a
 * message by id, confirming delivery with a code, looking up a code per recipient, and registering
 * a callback, listener and target id.
 */
package notification.interactor

import app.main.observe.MessageObserver

interface NotificationInteractor
{
    public fun isEnabled(): Boolean
    public fun setListener(singleValueListener: app.dispatch2.SingleValueListener<Boolean>)
    public fun isMuted(): Boolean
    public fun showNotification(messageId: Long, text: String?)
    public fun confirmDelivery(code: String)
    public fun findCode(recipient: String): String?
    public fun setCallback(messageReceivedCallback: MessageObserver)
    public fun setTargetId(targetId: Int)
    public fun getTargetId(): Int?
    public fun setMuted(muted: Boolean)
}
