/*
 * Moves the codeword container and header up by the scroll distance, so they track the content as
 * it scrolls. It raises the container's elevation and turns on the top shadow once the scroll
 * passes the toolbar height.
 */
package app.internal.callbacks

import android.view.View
import android.view.ViewGroup
import app.flow.CodewordBinding
import com.qualeto.android.R
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class CodewordScrollListener(
    private val fragment: CodewordFragment,
    private val binding: CodewordBinding,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val b = binding
        val container = b.container
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        val offset = -scrollY.toFloat()
        container.translationY = offset
        b.header.translationY = offset

        // Example: with a toolbar height of 56 px, scrollY 57 gives the scrolled elevation and
        // shadow, while 56 or less restores the default.
        if (scrollY > fragment.resources.getDimensionPixelSize(R.dimen.toolbar_height)) {
            container.translationZ = fragment.resources.getDimension(R.dimen.elevation_scrolled)
            fragment.setTopShadow(true)
        } else {
            container.translationZ = fragment.resources.getDimension(R.dimen.elevation_default)
            fragment.setTopShadow(false)
        }

        container.layoutParams = params
    }
}
