package glitch

import com.qualeto.core.ui.widget.GlitchTextView

/**
 * End action of one glitchAll round (given to the first mirror): starts the next round with one
 * cycle less, and glitchAll(0) then calls onEnd.
 */
class GlitchStep(
    private val cycle: Int,
    private val onEnd: () -> Unit,
    private val view: GlitchTextView
) : () -> Unit {
    override fun invoke() {
        view.glitchAll(cycle - 1, onEnd)
    }
}
