package newaccount

import app.flow.NewAccountBinding

/**
 * Posted to the new-account screen's currency list (showStep): once the list is laid out, the
 * screen scrolls to the row of the given position (the preselected currency).
 */
class ShowStepRunnable(private val binding: NewAccountBinding, private val step: Int) : Runnable {
    override fun run() {
        val row = binding.docs.layoutManager?.findViewByPosition(step) ?: return
        binding.scroll.smoothScrollTo(0, binding.docs.top + row.top)
    }
}
