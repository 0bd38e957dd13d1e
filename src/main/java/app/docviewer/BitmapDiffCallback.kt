package app.docviewer

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair counts as the same item with unchanged content.
 */
class BitmapDiffCallback : DiffUtil.ItemCallback<Bitmap>() {
    override fun areItemsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Bitmap, newItem: Bitmap): Boolean {
        return true
    }
}
