/*
 * Waits 500 ms, then checks the interactor's session and asks it for the previous page of chatId
 * only when loading may proceed. Labels are 0 at the start, 1 after the delay and 2 after
 * loadPage; resumption with any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.qualeto.android.data.repository.chat.ChatDataSourceState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

/**
 * Body of [ChatInteractor.onTopRefresh]: waits 500 ms, then loads the previous
 * page when the data source is neither before loading nor finished and has
 * more to load.
 */
class TopRefreshLambda(
  val interactor: ChatInteractor, val chatId: Long?, completion: Continuation<Any?>?
) : SuspendLambda(
  2, completion
), Function2<Any?, Any?, Any?> {
  var labelBits = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    TopRefreshLambda(interactor, chatId, completion as Continuation<Any?>)

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as TopRefreshLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
    val obj = labelBits
    when (obj) {
      0 -> {
        result.getOrThrow()
        labelBits = 1
        // The delay lambda runs with this as its completion. When it suspends, resumption
        // re-enters invokeSuspend with label 1 and falls through to the session check.
        if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }

      1 -> {
        result.getOrThrow()
      }

      2 -> {
        result.getOrThrow()
        return Unit
      }

      else -> {
        throw IllegalStateException(
          "call to 'resume' before 'invoke' with coroutine"
        )
      }
    }
    val boundary = interactor.session
    if (boundary != null) {
      val boundaryState = boundary.state
      // No page is requested while the state is BEFORE_LOADING or FINISH, or when hasMoreBefore is
      // false; a null session also ends the run without loading.
      if (boundaryState.state
          .let { it == ChatDataSourceState.BEFORE_LOADING || it == ChatDataSourceState.FINISH }
      ) return Unit
      if (!boundaryState.hasMoreBefore) return Unit
      labelBits = 2
      // The first parameter keeps its default value
      if (boundary.loadPage(chatId = chatId, continuation = this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
    return Unit
  }
}
