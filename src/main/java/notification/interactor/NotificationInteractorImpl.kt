/*
 * Stores codes from CodeRetrieved events on the event bus and turns incoming text into chat
 * messages passed to a registered observer. showNotification feeds deliver, which drops repeated
 * ids and client-sent messages. It stays silent while muted or while the target id equals the
 * support chat fragment's id. All state lives in plain mutable fields and lists that the setters
 * and the event subscription write to.
 */
package notification.interactor

import app.dispatch2.SingleValueListener
import app.main.observe.MessageObserver
import app.notification.NotificationRepositoryImpl
import chat.message.ChatMessage
import com.qualeto.android.R
import com.qualeto.core.model.event.CodeRetrieved
import com.qualeto.core.model.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ui.check.Flagged

class NotificationInteractorImpl (
    private val settings: Flagged,
    private val repository: NotificationRepositoryImpl
) : NotificationInteractor {
    /**
     * Read by deliver; while true, messages are still recorded as seen but the callback is
     * skipped, so unmuting does not replay them.
     */
    private var muted = false
    /**
     * Entries are never removed here, so findCode returns the latest code stored for a
     * recipient.
     */
    private val retrievedCodes = mutableListOf<CodeRetrieved>()
    /**
     * Ids already passed through deliver; it grows with each new message and nothing here removes
     * entries.
     */
    private val receivedMessageIds = mutableListOf<Long>()
    private var messageReceivedCallback: MessageObserver? = null
    private var targetId: Int? = null
    private var listener: SingleValueListener<Boolean>? = null

    init {
        val tag = NotificationInteractorImpl::class.java.simpleName
        // Subscribes with the class's simple name as tag on the Main dispatcher; each
        // CodeRetrieved event this subscription receives is appended for findCode.
        EventBus.subscribe(tag, Dispatchers.Main, CodeRetrieved::class.java) { event ->
            retrievedCodes.add(event)
        }
    }

    override fun isEnabled(): Boolean =
        settings.isActive()

    override fun setListener(listener: SingleValueListener<Boolean>)
    {
        this.listener = listener
    }

    override fun isMuted(): Boolean =
        muted

    override fun showNotification(messageId: Long, text: String?) {
        // Requires notifications to be enabled and the text to be non-blank; null, an empty string
        // or text of only spaces is dropped before any message is built.
        if (settings.isActive() && text != null && !text.isBlank()) {
            // fromClient is set to false so that the check in deliver lets the message through.
            val message = ChatMessage(messageId = messageId, fromClient = false, text = text)
            deliver(message)
        }
    }

    override fun confirmDelivery(code: String)
    {
        // Each call builds a new scope on the IO dispatcher with its own SupervisorJob and keeps
        // no reference to it, so the call returns at once and the launch cannot be cancelled from
        // here.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            repository.confirmDelivery(code)
        }
    }

    override fun findCode(recipient: String): String? =
        retrievedCodes.lastOrNull{ it.recipient == recipient }?.code

    override fun setCallback(messageReceivedCallback: MessageObserver)
    {
        this.messageReceivedCallback = messageReceivedCallback
    }

    override fun setTargetId(targetId: Int)
    {
        this.targetId = targetId
    }

    override fun getTargetId(): Int? =
        targetId

    override fun setMuted(muted: Boolean)
    {
        this.muted = muted
    }

    fun deliver(message: ChatMessage) {
        val messageId = message.messageId
        // Returns early for an id already seen or for any fromClient value other than false.
        if (messageId in receivedMessageIds || message.fromClient != false) return
        // The id is recorded before the mute and target checks, so a message suppressed below
        // still counts as seen if it arrives again.
        receivedMessageIds.add(messageId ?: 0L)
        // The callback runs only when not muted and the target id differs from
        // R.id.supportChatFragment; a null target id counts as different.
        if (!muted && !(targetId == R.id.supportChatFragment))
            messageReceivedCallback?.invoke(message)
    }
}
