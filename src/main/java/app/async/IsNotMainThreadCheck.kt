package app.async

import android.os.Looper

/** A helper class to check that code is not running on the main thread. */
object IsNotMainThreadCheck : () -> Boolean {
  /**
   * False only on the main looper's thread, true on every other thread.
   */
  override fun invoke(): Boolean = !Looper.getMainLooper().isCurrentThread
}
