/*
 * Keeps a view's bottom margin clear of the bottom system inset whenever window insets are
 * applied.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

class BottomInsetMarginListener(
    private val targetView: View,
    private val bottomMarginPx: Int
) : ViewUtils.OnApplyWindowInsetsListener {
    
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
        val insetsCompat = insets.getInsets(527)
        // The bottom inset is only subtracted when it is smaller than the margin
        params.bottomMargin = if (bottomMarginPx > insetsCompat.bottom) {
            // The margin is rebuilt from bottomMarginPx on every call, not from the current
            // margin, so repeated passes never compound: with 48 px and an inset of 20 it becomes
            // 28, and with an inset of 60 it stays 48.
            bottomMarginPx - insetsCompat.bottom
        } else bottomMarginPx
        targetView.layoutParams = params
        return insets
    }
}
