/*
 * Holds a callback adapter whose target ResultHandler later disposes.
 */
package app.review.task

import app.callback.CallbackAdapter

class CancelHandle(
    val cancelTarget: CallbackAdapter
)
