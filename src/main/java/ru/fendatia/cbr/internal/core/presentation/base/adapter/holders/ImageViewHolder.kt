/*
 * Shows one large icon in a list row. create inflates the image row layout, and each bind looks up
 * the item's icon key through the shared icon handler and puts the resulting drawable into the
 * image view.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.CBRImageView
import ru.fendatia.cbr.internal.core.common.CoreRegistry
import ru.fendatia.cbr.internal.core.presentation.base.adapter.AdapterItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.HugeIconViewItem

internal class ImageViewHolder(itemView: View) : BaseViewHolder<AdapterItem>(itemView) {

    /**
     * The inflated root must be a CBRImageView; any other view makes this cast throw when the
     * holder is created.
     */
    private val imageView = itemView as CBRImageView

    override fun bind(
        item: AdapterItem, itemCount: Int
    ) {
        if (item !is HugeIconViewItem) return
        val drawable = CoreRegistry.getIconHandler().onResolveIcon(itemView.context, item.iconKey)
        imageView.setImageDrawable(drawable)
    }

    companion object {

        fun create(root: ViewGroup): ImageViewHolder {
            val view =
                LayoutInflater.from(root.context)
                    .inflate(R.layout.cbr_layout_status_image_item, root, false)
            return ImageViewHolder(view)
        }
    }
}
