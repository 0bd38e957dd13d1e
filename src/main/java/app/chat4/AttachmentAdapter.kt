package app.chat4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.attachments.CallbackDispatcher
import app.binding.item.ItemAttachmentBinding
import app.filelist.BindingViewHolder
import com.qualeto.android.data.db.entity.file.HiceFile

class AttachmentAdapter(
	private val callbacks: CallbackDispatcher
) : BaseAdapter() {
	/**
	 * There is only one view type here, so every item is bound as an attachment.
	 */
	override fun isForViewType(position: Int, items: List<*>): Boolean {
		return true
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return AttachmentViewHolder(parent)
	}

	override fun onBindViewHolder(
		items: List<*>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>
	) {
		holder as AttachmentViewHolder
		items[position].let { item ->
			item as HiceFile
			holder.binding.run {
				attachmentView.setSource(item)
				// The listener is replaced on each bind so a recycled view removes the file it
				// shows now.
				attachmentView.onRemoveClickListener = { callbacks.onRemove(item) }
			}
		}
	}

	inner class AttachmentViewHolder(parent: ViewGroup) : BindingViewHolder<ItemAttachmentBinding>(
		ItemAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	)
}
