@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import app.crypto.result.Result as RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the interactor's send: keeps the spilled locals, the last
 * result and the label between suspensions.
 */
class SendContinuation(
  val interactor: ChatInteractor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var spilledEntity: ChatMessage? = null

  var spilledFirst: Any? = null

  var spilledSecond: Any? = null

  /**
   * Keeps a successful file-send result across a suspension.
   */
  var spilledFileSend: RequestResult.Success? = null

  var result: Any? = null

  var labelBits = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The raw result is stored, as the resumed function expects it
    this.result = result.value
    // The sign bit is set on top of the label. The lower bits still hold the step to resume at.
    labelBits = labelBits or Int.MIN_VALUE
    // Both arguments are null because the state is kept in this object.
    return sendMessage(interactor, null, null, this)
  }
}
