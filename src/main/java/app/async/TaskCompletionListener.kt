package app.async

import wallet.WalletCardManager
import com.google.android.gms.common.api.ApiException
import app.tasks.TaskCancelHandler
import app.tasks.TaskCompleteListener
import app.tasks.TaskContinuation
import app.tasks.TaskFactory
import app.tasks.TaskResultHandler
import app.wallet.parcel.CardInfo
import com.google.android.gms.tasks.Task
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds three values whose meaning depends on the callback in use: [then] passes the outcome of a
 * finished [Task] on to a [TaskResultHandler], [onComplete] reports whether a card wallet is
 * available.
 */
class TaskCompletionListener(
  val holder: Any?,
  val flag: Any?,
  val callback: Any?
) : TaskCompleteListener, TaskContinuation {

  /**
   * Outcome order: a result wins over an exception. With neither, onCancelled runs only if the
   * flag was already true before this call, and the flag is left true afterwards.
   */
  override fun then(task: Task<Any?>): Task<Any?>? {
    val resultHandler = holder as TaskResultHandler
    val cancelled = flag as AtomicBoolean
    val cancelHandler = callback as TaskCancelHandler
    if (task.isSuccessful) {
      resultHandler.setResult(task.result)
    } else if (task.exception != null) {
      resultHandler.setException(task.exception!!)
    } else if (cancelled.getAndSet(true)) {
      cancelHandler.onCancelled()
    }
    // Every branch returns an already-completed task holding null, so later work waits only for
    // this handler.
    return TaskFactory.completed(null)
  }

  /**
   * The holder must be a WalletCardManager, flag a (Boolean) -> Unit and callback a String or
   * null, or the casts throw ClassCastException.
   */
  override fun onComplete(task: Task<*>) {
    val availabilityHolder = holder as WalletCardManager
    @Suppress("UNCHECKED_CAST")
    val isSamsungPayAvailable = flag as (Boolean) -> Unit
    val phoneNumber = callback as String?
    if (task.isSuccessful) {
      @Suppress("UNCHECKED_CAST")
      val listFavoriteCardsStatus: List<CardInfo>? = task.result as List<CardInfo>?
      val newlyAddedItems =
        listFavoriteCardsStatus?.filterTo(ArrayList()) { listItem ->
          listItem.phoneNumber == phoneNumber
        }
      // Only the first card whose phoneNumber equals the given number is looked at.
      val item = newlyAddedItems?.firstOrNull()
      // If that first match has networkId 3, it is reported as available with its title as token.
      if (item?.networkId == 3) {
        availabilityHolder.samsungPayAvailability.isAvailable = true
        availabilityHolder.samsungPayAvailability.token = newlyAddedItems?.firstOrNull()?.title
        isSamsungPayAvailable(true)
      } else {
        // Otherwise it is available only when nothing matched. That covers a null result or no
        // equal phone number. The token is then null.
        availabilityHolder.samsungPayAvailability.isAvailable =
          newlyAddedItems == null || newlyAddedItems.isEmpty()
        availabilityHolder.samsungPayAvailability.token = newlyAddedItems?.firstOrNull()?.title
        isSamsungPayAvailable(newlyAddedItems == null || newlyAddedItems.isEmpty())
      }
    } else {
      val exception = task.exception
      val statusCode = (exception as? ApiException)?.statusCode
      // Only status codes 17 and 15009 report unavailable. Any other failure, including a
      // non-ApiException, reports available.
      if (statusCode == 17 || statusCode == 15009) {
        availabilityHolder.samsungPayAvailability.isAvailable = false
        isSamsungPayAvailable(false)
      } else {
        availabilityHolder.samsungPayAvailability.isAvailable = true
        isSamsungPayAvailable(true)
      }
    }
  }
}
