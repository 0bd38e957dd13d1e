/*
 * Adapter delegate that binds each HiceFile in the list to an inflated attachment row, showing the
 * file and calling the callback with that file when its remove control is clicked.
 */
package app.chat4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.binding.item.ItemAttachmentBinding
import app.filelist.BindingViewHolder
import com.qualeto.android.data.db.entity.file.HiceFile

class AttachmentAdapter(
	@JvmField val callbacks: (HiceFile) -> Unit
) : AdapterDelegate<List<HiceFile>>() {
	/**
	 * Claims every position, so this delegate handles all items of the list.
	 */
	override fun isForViewType(items: List<HiceFile>, position: Int): Boolean {
		return true
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return AttachmentViewHolder(parent)
	}

	override fun onBindViewHolder(
		items: List<HiceFile>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>
	) {
		holder as AttachmentViewHolder
		items[position].let { item ->
			item as HiceFile
			holder.binding.run {
				attachmentView.setSource(item)
				// The listener is set again on every bind, so a recycled row reports the item it
				// currently shows.
				attachmentView.setOnRemoveClickListener { callbacks(item) }
			}
		}
	}

	inner class AttachmentViewHolder(parent: ViewGroup) : BindingViewHolder<ItemAttachmentBinding>(
		ItemAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	)
}
