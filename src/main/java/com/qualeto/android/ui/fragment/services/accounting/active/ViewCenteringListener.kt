/*
 * A one-shot global layout listener that waits until the empty-state image has a size and then
 * unregisters itself. It works out the window height without the system bars and sets the image's
 * top margin from that height, the image's current window position and a medium dimension. The
 * height comes from WindowMetrics on API 30 and later, and from display metrics with compat insets
 * on older versions.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import android.os.Build
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.qualeto.android.R
import app.flow.ProfileBinding

// Shifts the empty-state image so it sits around the middle of the window area not covered by system bars.
class ViewCenteringListener(
  private val image: AppCompatImageView,
  private val binding: ProfileBinding,
  private val fragment: ForTodayFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // Layout can report before the image is measured; such passes are skipped and the listener
    // stays registered for the next one.
    if (image.measuredWidth <= 0 || image.measuredHeight <= 0) {
      return
    }

    // Removed before adjusting the margin, since updating the layout params triggers another
    // layout pass that would otherwise run this again.
    image.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val imageLocation = IntArray(2)
    // Index 1 of imageLocation is the image's top edge in window coordinates, used below.
    binding.image3.getLocationInWindow(imageLocation)
    val parentHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      fragment.activity?.windowManager?.currentWindowMetrics?.let {
        val insets = it.windowInsets.getInsets(WindowInsets.Type.systemBars())
        it.bounds.height() - insets.bottom - insets.top
      }
    }
    else {
      val windowView = fragment.activity?.window?.decorView
      val rootInsets = fragment.activity?.window?.decorView?.rootWindowInsets
      if (windowView != null && rootInsets != null) {
        val insets = WindowInsetsCompat.toWindowInsetsCompat(rootInsets, windowView).getInsets(
            WindowInsetsCompat.Type.systemBars())
        fragment.resources.displayMetrics.heightPixels - insets.bottom - insets.top
      }
      else null
    }
    // Example: with a usable height of 2000, an image top of 1200 and medium resolving to 16 px,
    // the margin is 1000 - 1200 + 16 = -184. If the height could not be read it counts as 0,
    // giving -1200 + 16 = -1184.
    val topMargin = ((parentHeight ?: 0) / 2 - imageLocation[1] +
        fragment.resources.getDimensionPixelOffset(R.dimen.medium))

    binding.image3.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      this.topMargin = topMargin
    }
  }
}
