/*
 * Returns the id of the thread that calls it.
 */
package app.locks

object ThreadUtil {

    fun currentThreadId() = Thread.currentThread().id
}
