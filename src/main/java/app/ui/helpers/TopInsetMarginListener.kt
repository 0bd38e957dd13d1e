/*
 * Sets a view's top margin to a dimension converted to pixels plus the top system inset each time
 * window insets are applied.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.util.UiHelpers
import com.google.android.material.internal.ViewUtils

class TopInsetMarginListener(
    private val targetView: View,
    private val contextView: View,
    private val dimenRes: Int
) : ViewUtils.OnApplyWindowInsetsListener {
    
    override fun onApplyWindowInsets(
        view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = UiHelpers.dpToPx(contextView.context.resources, dimenRes, 0)
        val insetsCompat = insets.getInsets(1)
        // The base is recomputed from the resource on every call rather than read from the current
        // margin, so a 16 px base and a 24 px inset give 40 px however often insets arrive.
        params.topMargin = topMargin + insetsCompat.top
        targetView.layoutParams = params
        return insets
    }
}
