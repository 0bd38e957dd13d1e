package app.internal.callbacks

/**
 * Told when an animated screen part has finished appearing.
 */
fun interface ScreenCallback {
    fun onScreenShown()
}
