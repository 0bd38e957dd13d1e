/*
 * Lambda-compatible callback that receives a WillDisplayEvent.
 */
package app.notification

fun interface WillDisplayListener {
    fun onWillDisplay(event: WillDisplayEvent)
}
