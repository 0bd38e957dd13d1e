@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.file.HiceFile
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ChatInteractor.removeFile]: keeps the spilled message and
 * file, the last result and the label between suspensions.
 */
class RemoveFileContinuation(
  val interactor: ChatInteractor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var spilledEntity: ChatMessage? = null

  var file: HiceFile? = null

  var result: Any? = null

  var labelBits = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The raw result is stored, as the resumed function expects it
    this.result = result.value
    // The sign bit is set on top of the label. The lower bits still hold the step to resume at.
    labelBits = labelBits or Int.MIN_VALUE
    // The id is passed as 0L and the message as null. The message and file are kept in the spilled
    // fields.
    return interactor.removeFile(0L, null, this)
  }
}
