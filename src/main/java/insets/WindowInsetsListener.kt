package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Calls listener with the system bar insets each time the view gets window insets, and passes the
 * insets on unchanged.
 */
fun setWindowInsetsListener(view: View, listener: (Insets) -> Unit) {
    WindowInsetsHelper.doOnApplyWindowInsets(view) { _, insets ->
        listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}
