package app.ui.actions

/**
 * Told when an animation has ended.
 */
fun interface AnimatorEndCallback {
    fun onAnimationEnd()
}
