/*
 * Receives the Throwable a task failed with; as a fun interface, it accepts lambdas.
 */
package app.review.task

fun interface FailureListener {

    fun onFailure(error: Throwable)
}
