/*
 * Sizes and places each page's ZoomableImageView, then posts a BitmapApplier to draw it. Several
 * pages form a non-zoomable column of rows as tall as their bitmaps, while one page fills
 * containerHeight and zooms.
 */
package app.docviewer

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.qualeto.android.feature.common.docviewer.R
import com.qualeto.android.feature.common.docviewer.databinding.ItemDocViewerBinding
import com.qualeto.core.ui.widget.ZoomableImageView

class ZoomableImageAdapter : AdapterDelegate<List<Bitmap?>?>() {
    /**
     * Must be set before binding: while it is 0, a single page gets zero height and the first of
     * several pages gets a negative top margin.
     */
    var containerHeight: Int = 0
    var onImageClick: ((Int, ZoomableImageView) -> Unit)? = null

    inner class ViewerViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemDocViewerBinding>(ItemBindings.inflate<ItemDocViewerBinding>(
            parent,
            ItemDocViewerBinding::inflate
        )
    )

    public override fun isForViewType(item: List<Bitmap?>, position: Int): Boolean {
        return true
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewerViewHolder(parent)
    }

    public override fun onBindViewHolder(
        item: List<Bitmap?>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val binding = (viewHolder as ViewerViewHolder).binding
        val image = binding.zoomableImage
        val layoutParams = image.layoutParams as ConstraintLayout.LayoutParams
        // Throws if the list or the bitmap at position is null.
        if (item!!.size > 1) {
            image.zoomable = false
            layoutParams.height = item[position]!!.height
            // первое изображение на экране центрируется вертикально, а дальше идет отступ
            if (position == 0) {
                // Example: a container of 2000 and a bitmap of 1200 give 1000 - 600 = 400, which
                // centres the page.
                layoutParams.topMargin = containerHeight / 2 - item[position]!!
                    .height / 2
            } else {
                layoutParams.topMargin = image.resources.getDimensionPixelSize(R.dimen.page_margin)
            }
        } else {
            // An empty list also takes this branch.
            image.zoomable = true
            layoutParams.height = this.containerHeight
        }

        // The posted runnable runs only after the layout params below have been assigned.
        image.post(BitmapApplier(image, item, position, this))

        // Reassigning the params makes the view lay out again with the new height and margin.
        image.layoutParams = layoutParams
    }
}
