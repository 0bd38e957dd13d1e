@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ChatInteractor.markAsRead]: keeps the spilled message,
 * the last result and the label between suspensions.
 */
class MarkAsReadContinuation(
  val interactor: ChatInteractor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var spilledEntity: ChatMessage? = null

  var result: Any? = null

  var labelBits = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The raw result is stored, as the resumed function expects it
    this.result = result.value
    // The sign bit is set on top of the label. The lower bits still hold the step to resume at.
    labelBits = labelBits or Int.MIN_VALUE
    // The argument is null because the message is kept in spilledEntity.
    return interactor.markAsRead(null, this)
  }
}
