/*
 * Moves the empty-state subtitle after layout. Once the subtitle has a measured size, the listener
 * removes itself, reads the subtitle's top in window coordinates and works out the screen height
 * minus the system-bar insets. On API 30 and newer the height comes from WindowMetrics, and on
 * older versions from display metrics and the decor view's root insets. If the subtitle's top lies
 * above half that height, its top margin becomes spacing_3 plus the gap.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import androidx.core.view.WindowInsetsCompat
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import app.flow.RefreshBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

// Pushes the subtitle down towards the vertical middle of the visible window once it is laid out
internal class TopMarginLayoutListener(
    private val  view: MaterialTextView,

    private val binding: RefreshBinding,
    private val screen: PaidFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero size means layout has not finished yet; returning keeps the listener for the next
        // pass.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        // Removed before the margin change, because that change triggers another layout that would
        // otherwise run this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // getLocationInWindow fills x then y, so the second element is the subtitle's top in
        // pixels from the window's top.
        val (_, top) =
            IntArray(2).apply { binding.subtitleText.getLocationInWindow(this) }

        val screenHeight = when {
            // WindowMetrics bounds include the system bars, so their top and bottom insets are
            // subtracted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                screen.getActivity()?.getWindowManager()
                    ?.
                    currentWindowMetrics
                    ?.let {
                        val insets = it.windowInsets.getInsets(WindowInsets.Type.systemBars())
                        it.bounds.height() - insets.bottom - insets.top
                    } ?: 0

            else -> {
                val decorView: View? = screen.getActivity()?.getWindow()?.getDecorView()
                val insets = screen.getActivity()?.getWindow()?.getDecorView()?.getRootWindowInsets()
                // Root insets are null while the decor view is not attached; the height then falls
                // back to 0.
                if (decorView != null && insets != null) {
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(insets, decorView)
                    insets
                        .getInsets(519).run { screen.getResources().getDisplayMetrics().heightPixels - bottom - this.top }
                } else
                    null
            }
        } ?: 0

        // Example: a usable height of 2000 and a subtitle top of 600 give delta 400; with height
        // 0, delta is negative and the margin is left unchanged.
        val delta = screenHeight / 2 - top
        if (delta > 0) {
            val textView = binding.subtitleText

            textView.layoutParams =
                (textView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The margin is rebuilt from spacing_3 rather than added to the current
                    // margin, so a repeated run does not stack offsets.
                    topMargin = screen.getResources().getDimensionPixelOffset(R.dimen.spacing_3) + delta
                }
        }
    }
}
