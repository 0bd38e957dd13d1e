/*
 * Starts watching the message's stored files. It reads a LiveData of the file rows for fileIds and
 * registers a FileListObserver, built from the interactor, message and block, through
 * observeForever. It never suspends and finishes as soon as the observer is registered, so all
 * later work happens in the observer's callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import chat.message.ChatMessage
import app.common.LiveDataObserver
import app.crypto.result.Result as RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Observes the message's files and hands them to a [FileListObserver]
 * wrapped in a [LiveDataObserver].
 */
class SendingInnerLambda(
  val interactor: ChatInteractor,
  val fileIds: List<Long>,
  val message: ChatMessage,
  val block: Function3<ChatMessage, RequestResult<out Any>, Continuation<Unit>, Any?>,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    SendingInnerLambda(interactor, fileIds, message, block, completion as Continuation<Any?>)

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as SendingInnerLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
    result.getOrThrow()
    val liveData = interactor.fileRepository.value.database.fileDao().getByIds(fileIds)
    val observer = FileListObserver(
      interactor,
      message,
      block
    )
    // An Android LiveData accepts observeForever only on the main thread, which is why
    // SendingLambda runs this lambda through AppUtils.withMainContext.
    liveData.observeForever(LiveDataObserver(observer, liveData))
    return Unit
  }
}
