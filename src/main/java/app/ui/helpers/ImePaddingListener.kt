/*
 * Window insets listener that keeps a container's bottom padding clear of the on-screen keyboard.
 * On every insets pass it sets the bottom padding to a value from UiHelpers.dpToPx plus the bottom
 * of the requested insets. The other three sides keep their current padding, and the insets are
 * returned unchanged.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils

class ImePaddingListener(
    private val container: ViewGroup,
    private val imePadding: Int
) : ViewUtils.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val imeInsetBottom = insets.getInsets(519).bottom
        val fallback = app.util.UiHelpers.dpToPx(
            container.resources,
            if (ViewCompat.getRootWindowInsets(container)?.isVisible(8) == true) imePadding else 2131166128,
            0
        )
        // Bottom padding is replaced rather than added to, so repeated inset passes do not make it
        // grow; initialPadding is not used.
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, fallback + imeInsetBottom)
        return insets
    }
}
