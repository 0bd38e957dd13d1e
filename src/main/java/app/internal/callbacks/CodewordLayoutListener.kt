/*
 * Runs on each global layout pass of the codeword screen. It compares the content height, less the
 * label's top margin plus messageRes, with the scroll view height. fragment.contentOverflows
 * records which case last ran, and the overflow case acts only when it was not already true. On
 * overflow it passes messageRes to the view state unless the label margin already equals it;
 * otherwise it passes the gap that would fill the scroll view.
 */
package app.internal.callbacks

import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.flow.CodewordBinding
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class CodewordLayoutListener(
    private val binding: CodewordBinding,
    private val messageRes: Int,
    private val fragment: CodewordFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val b = binding
        val content = b.content
        val scroll = b.scrollView
        val label = b.label
        // Example: content 900, top margin 40 and messageRes 16 give 876, which is compared with
        // the scroll height.
        val height = content.height -
                ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + messageRes

        if (height >= scroll.height && fragment.contentOverflows != true) {
            fragment.contentOverflows = true
            val margin = ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) == messageRes
            if (margin) return
            fragment.presenter.viewState.showMessageRes(messageRes)
        } else {
            // Content shorter than the scroll view: stretch the label margin to fill the gap
            if (content.height - ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + messageRes < scroll.height &&
                (fragment.contentOverflows != false || scroll.height != content.height)
            ) {
                fragment.contentOverflows = false
                // top is the scroll height minus the content height plus the current margin, for
                // example 1000 - 900 + 40 = 140; a result of zero is not passed on.
                val top = scroll.height - content.height +
                        ((label.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                if (top != 0) {
                    fragment.presenter.viewState.showMessageRes(top)
                }
            }
        }
    }
}
