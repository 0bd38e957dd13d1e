/*
 * Sends the freshest stored copy of a message. It reloads the row by the captured message's dbId,
 * passes the loaded copy to sendMessage with block, and finally removes that dbId from the
 * interactor's pendingFileIds, the set SendingLambda adds it to before starting a file observer.
 * Labels are 0 at the start, 1 after the load and 2 after the send.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import app.crypto.result.Result as RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Reloads the message by id, sends it when it still exists and then drops
 * its id from the pending files.
 */
class SendingNestedLambda(
  val block: Function3<ChatMessage, RequestResult<out Any>, Continuation<Unit>, Any?>,
  val message: ChatMessage,
  val interactor: ChatInteractor,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var labelBits = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    SendingNestedLambda(block, message, interactor, completion as Continuation<Any?>)

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as SendingNestedLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
    val interactor = this.interactor
    val message = this.message
    val loaded: Any?
    when (labelBits) {
      0 -> {
        result.getOrThrow()
        labelBits = 1
        loaded = interactor.getDatabase().database.messageDao().getById(message.dbId, this)
        if (loaded === coroutine_SUSPENDED) {
          return coroutine_SUSPENDED
        }
      }
      1 -> {
        // A failed load rethrows here, before finish, so the id stays in pendingFileIds.
        loaded = result.getOrThrow()
      }
      2 -> {
        result.getOrThrow()
        return finish(interactor, message)
      }
      else -> {
        throw IllegalStateException(
          "call to 'resume' before 'invoke' with coroutine"
        )
      }
    }
    // A null row means the message was deleted in the meantime. Sending is then skipped, but
    // finish still runs, so the id leaves pendingFileIds either way.
    val current = loaded as ChatMessage?
    if (current != null) {
      labelBits = 2
      // The loaded copy, not the captured message, is sent, so changes stored after capture are
      // included.
      if (sendMessage(interactor, current, block, this) === coroutine_SUSPENDED) {
        return coroutine_SUSPENDED
      }
    }
    return finish(interactor, message)
  }

  /** Drops the message id from the pending files and completes. */
  private fun finish(interactor: ChatInteractor, message: ChatMessage): Any {
    interactor.pendingFileIds.remove(message.dbId)
    return Unit
  }
}
