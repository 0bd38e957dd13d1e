package handlers

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the view by the system bar insets on every side, on top of the padding it had when the
 * handler was made.
 */
class ViewInsetsHandler(view: View) : OnApplyWindowInsetsListener {

    private val left = view.paddingLeft
    private val top = view.paddingTop
    private val right = view.paddingRight
    private val bottom = view.paddingBottom

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
        return insets
    }
}
