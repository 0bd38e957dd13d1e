/*
 * Waits for the given view's first layout with a non-zero size, then removes itself, caps the
 * title's lines to what fits its height, and only then sets the owner's title text.
 */
package com.qualeto.core.ui.widget.item

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import app.binding.item.ServiceItemViewBinding

class LayoutListener internal constructor(
    private val titleView: View,
    private val binding: ServiceItemViewBinding,
    private val owner: ServiceItemView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (titleView.measuredWidth > 0 && titleView.measuredHeight > 0) {
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Example: a height of 100 with paddings of 10 and 10 and a line height of 20 gives 4
            // lines, which is capped to 2.
            val freeSpace = binding.title.height - binding.title.paddingBottom - binding.title.paddingTop
            val maxLines =  freeSpace / binding.title.lineHeight

            binding.title.also { title ->
                title.maxLines = Math.min(2, maxLines)
                title.ellipsize = TextUtils.TruncateAt.END
            }

            binding.title.text = owner.title
        }
    }
}
