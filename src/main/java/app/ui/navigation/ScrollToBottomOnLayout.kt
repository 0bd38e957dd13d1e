/*
 * Once the observed view has a non-zero size, scrolls the bound scroll view to a vertical offset
 * equal to its own height.
 */
package app.ui.navigation

import android.view.View
import android.view.ViewTreeObserver

import databinding.ScrollableBinding

class ScrollToBottomOnLayout(
    private val view: View,
    private val binding: ScrollableBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!(view.measuredWidth > 0 && view.measuredHeight > 0)) {
            return
        }
        // Unregisters itself so the scroll happens just once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.scrollView.scrollTo(0, binding.scrollView.height)
    }
}
