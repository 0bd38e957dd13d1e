@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ChatInteractor.insertDraft]: keeps the spilled locals,
 * the last result and the label between suspensions.
 */
class InsertDraftContinuation2(
  val interactor: ChatInteractor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var spilledFirst: Any? = null

  var spilledSecond: Any? = null

  var spilledThird: Any? = null

  var result: Any? = null

  var labelBits = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The raw result is stored, as the resumed function expects it
    this.result = result.value
    // The sign bit is set on top of the label. The lower bits still hold the step to resume at.
    labelBits = labelBits or Int.MIN_VALUE
    // The arguments are null because the state travels in this object.
    return interactor.insertDraft(null, null, this)
  }
}
