/*
 * Decides how one message is sent, as a resumable state machine whose label is kept in labelBits.
 * A message with neither file ids nor text is deleted from the database and dropped from
 * pendingMessageIds. A message with file ids whose files have no pending upload gets a file
 * observer started on the main context once. Any other message goes to sendMessage with block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import app.util.AppUtils
import app.crypto.result.Result as RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Body of the interactor's sending step: deletes a message without files and
 * text, waits on the main thread for the files of a message whose uploads are
 * not pending, and sends any other message.
 */
class SendingLambda(
  val block: Function3<ChatMessage, RequestResult<out Any>, Continuation<Unit>, Any?>,
  val message: ChatMessage,
  val interactor: ChatInteractor,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Label values are 0 at the start, 1 after deleteById, 2 after sendMessage and 3 after the
   * main-context step; any other value throws.
   */
  var labelBits = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    SendingLambda(block, message, interactor, completion as Continuation<Any?>)

  /**
   * Each invocation builds a fresh copy through create, so every run starts at label 0.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as SendingLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
    val interactor = this.interactor
    val files = interactor.pendingFileIds
    val message = this.message
    when (labelBits) {
      0 -> {
        result.getOrThrow()
        val files2 = message.fileIds
        if (files2 == null || files2.isEmpty()) {
          val messages2 = message.text
          if (messages2 == null || messages2.length == 0) {
              labelBits = 1
              // deleteById takes this as its continuation; if it suspends, the resume comes back
              // with label 1, which runs finish.
              val o1 = interactor.getDatabase().database.messageDao().deleteById(message.dbId, this)
            if ((if (o1 != COROUTINE_SUSPENDED) Unit else o1) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
              return finish(interactor, message)
          }
        }
        val fileIds = message.fileIds
        if (fileIds != null && !(fileIds.isEmpty())) {
          val attachedFiles = message.files
          // Files that are null or have no pending upload take the observer path and return here.
          // A message whose files are still pending falls through to sendMessage below.
          if (attachedFiles == null || !app.util.hasPending(attachedFiles)) {
              // pendingFileIds works as a guard. An id already in it went through this step before
              // and has not yet been removed by SendingNestedLambda's finish, so a repeated call
              // returns without starting another observer.
              if (message.dbId !in files) {
                  files.add(message.dbId)
                  val sendingIds = message.fileIds
                if (sendingIds != null) {
                    labelBits = 3
                  if (AppUtils.withMainContext(
                      SendingInnerLambda(interactor, sendingIds, message, block, null),
                      this
                    ) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
              }
              return Unit
          }
        }
        labelBits = 2
        var e3 = sendMessage(interactor, message, block, this)
        if ((if (e3 != COROUTINE_SUSPENDED) Unit else e3) !== COROUTINE_SUSPENDED) return Unit
        return COROUTINE_SUSPENDED
      }
      1 -> {
        result.getOrThrow()
        return finish(interactor, message)
      }
      2,
      3 -> {
        result.getOrThrow()
        return Unit
      }
      else -> {
        throw IllegalStateException(
          "call to 'resume' before 'invoke' with coroutine"
        )
      }
    }
  }

  /** Drops the message id from the pending messages and completes. */
  private fun finish(interactor: ChatInteractor, message: ChatMessage): Any {
    interactor.pendingMessageIds.remove(message.dbId)
    return Unit
  }
}
