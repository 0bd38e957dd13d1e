/*
 * Pairs optional success and failure callbacks; either may be null.
 */
package app.review.task

class ListenerPair<T>(
    val successListener: SuccessListener<T>? = null,
    val failureListener: FailureListener? = null
)
