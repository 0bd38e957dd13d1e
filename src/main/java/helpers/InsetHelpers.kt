package helpers

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The bottom system-bar inset the view's window has now, in pixels; 0 while the view is not
 * attached.
 */
fun getBottomInset(view: View): Int =
    ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
