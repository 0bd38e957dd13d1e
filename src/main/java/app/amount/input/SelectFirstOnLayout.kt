/*
 * Moves amountView's selection to position 0 once a layout pass gives the view a nonzero size; the
 * listener then removes itself, so later passes leave the cursor alone.
 */
package app.amount.input

import android.view.View
import android.view.ViewTreeObserver
import app.binding.item.AmountInputBinding

class SelectFirstOnLayout(
    private val view: View,
    private val binding: AmountInputBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            binding.amountView.setSelection(0)
        }
    }
}
