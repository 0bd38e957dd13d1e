package app.suggest

/**
 * Completion callback that does nothing; SuggestView uses it when the caller asks for the
 * default callback. [kind] only tells the call sites apart.
 */
class NoOpCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
