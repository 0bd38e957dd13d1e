package app.media.picker

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.core.data.entity.ui.data.file_selector.LocalFile
import com.qualeto.core.data.entity.ui.enums.CameraMode
import com.qualeto.core.ui.databinding.ItemImageSelectorBinding
import com.qualeto.core.ui.databinding.ItemMakePhotoBinding

// The list delegates of FileSelectorSheet's version (CameraModeAdapter.kt and ImageSelectorAdapter.kt
// in this folder are of another version, run by the app.dispatch4 hub).

/** What the sheet tells the image tiles about the selection. */
interface SelectedItemUpdater<T> {
    fun getAllData(): HashMap<String, Any>
    fun getSelectedItems(): List<T>
    fun clearSelection()
}

/** The camera tile: a tap on it asks the sheet for a photo. */
class CameraModeAdapter(
    val onCameraClick: (CameraMode?) -> Unit,
    val onGalleryClick: () -> Unit,
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CameraMode

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(ItemBindings.inflate(parent, ItemMakePhotoBinding::inflate))

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.setOnClickListener { onCameraClick(items[position] as CameraMode) }
    }
}

/** The tiles of the device's images, selected up to maxAttachments. */
class ImageSelectorAdapter(
    val isMultiChoice: Boolean,
    val maxAttachments: Int,
    val alreadySelectedFiles: List<Uri>?,
    val selectionUpdater: SelectedItemUpdater<Uri>,
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is LocalFile

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(ItemBindings.inflate(parent, ItemImageSelectorBinding::inflate))

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder.itemView.isSelected = (items[position] as LocalFile).isSelected == true
    }
}
