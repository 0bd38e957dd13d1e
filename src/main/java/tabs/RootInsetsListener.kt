package tabs

import android.view.View
import android.view.WindowInsets
import bindings.RootBinding

/**
 * Keeps RootFragment's bottom navigation above the system navigation bar: its bottom padding is
 * the bar's height. The insets are passed on unchanged.
 */
class RootInsetsListener(private val binding: RootBinding) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bottom = insets.getInsets(WindowInsets.Type.systemBars()).bottom
        with(binding.bottomNav) { setPadding(paddingLeft, paddingTop, paddingRight, bottom) }
        return insets
    }
}
