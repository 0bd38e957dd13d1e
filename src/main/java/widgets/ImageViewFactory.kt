package widgets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher

/**
 * Builds the image views an ImageSwitcher swaps between (HiceDocumentView's icon): plain
 * ImageViews that fill the switcher and centre their drawable.
 */
class ImageViewFactory(private val context: Context) : ViewSwitcher.ViewFactory {

    override fun makeView(): View = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        layoutParams = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
}
