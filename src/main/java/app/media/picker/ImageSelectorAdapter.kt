/*
 * A RecyclerView adapter delegate that shows LocalFile items as picker thumbnails. Each bind loads
 * the file's uri and shows the selection icon only when selectable is true. It marks selected
 * files with both the icon state and a tint. Clicks go to an ImageClickListener. It receives the
 * full item list, this adapter, the entity, its binding and its holder, so selection handling can
 * work from the current bind.
 */
package app.media.picker

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.dispatch4.SelectionUpdater
import app.filelist.BindingViewHolder
import app.ui.helpers.loadImage as load
import app.ui.helpers.showIf
import app.adapter.ItemBindings
import com.qualeto.core.data.entity.ui.data.file_selector.LocalFile
import com.qualeto.core.ui.R
import com.qualeto.core.ui.databinding.ItemImageSelectorBinding

class ImageSelectorAdapter(
    val selectable: Boolean,
    val count: Int,
    val uris: List<Uri>,
    val listener: SelectionUpdater
) : BaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageViewHolder(parent)

    override fun isForViewType(
        position: Int,
        items: List<Any>
    ): Boolean = items[position] is LocalFile

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val image = (holder as ImageViewHolder).binding
        val entity = items[position]
        if (entity is LocalFile) {
            // Holders are recycled, so every bind loads the entity's image and resets the icon,
            // selection and tint instead of keeping earlier state.
            image.image.load(entity.uri)
            image.selectionIcon.showIf(selectable)
            // isSelected is nullable, so null counts as not selected.
            image.selectionIcon.isSelected = entity.isSelected == true
            // In the unselected case the colour is 0, which is fully transparent. That clears any
            // tint left on a recycled holder.
            image.image.setColorFilter(
                if (entity.isSelected == true)
                    image.image.context.getColor(R.color.colorPrimaryTransparentWhiteMask)
                else 0
            )
            // A new listener is made on each bind so it captures this entity and holder rather
            // than ones from an earlier bind.
            holder.itemView.setOnClickListener(ImageClickListener(selectable, items, this, entity, image, holder))
        }
    }

    inner class ImageViewHolder(parent: ViewGroup) : BindingViewHolder<ItemImageSelectorBinding>(
        binding = ItemBindings.inflate(parent, ItemImageSelectorBinding::inflate)
    )
}
