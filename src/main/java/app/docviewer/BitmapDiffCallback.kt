package app.docviewer

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil

/**
 * Pages are matched by position; a page is unchanged only when its bitmap has the same size, config
 * and pixels.
 */
class BitmapDiffCallback : DiffUtil.ItemCallback<Bitmap>() {
    override fun areItemsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return oldItem.sameAs(newItem)
    }
}
