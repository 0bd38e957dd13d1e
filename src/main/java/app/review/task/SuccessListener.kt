/*
 * Fun-interface callback that receives a task's successful value of type T.
 */
package app.review.task

fun interface SuccessListener<T> {

    fun onSuccess(
        value: T
    )
}
