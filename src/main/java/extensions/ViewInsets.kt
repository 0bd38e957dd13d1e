package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Bottom system-bar inset of the window the view is attached to; 0 before it is attached. */
val View.bottomInset: Int
    get() = ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
