/*
 * Shows HiceFile rows through an asynchronous list differ driven by FileDiffCallback, with three
 * binders handed to d.a in init: placeholder, file row and filter. The file row's handler reads
 * animationsEnabled through a lambda. Attaching to a RecyclerView turns off change animations on a
 * SimpleItemAnimator, so rows updated by payload are rebound in place.
 */
package app.filelist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.common.HiceFile

class HiceFileListAdapter(
        onEmptyList: () -> Unit,
        onFileClick: (HiceFile) -> Unit,
        onFileAction: (HiceFile) -> Unit
        ) : com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<HiceFile>(FileDiffCallback()) {

        /**
         * Fixed at true, and read through the handler's lambda on each bind.
         */
        val animationsEnabled: Boolean = true

        init {
                d.a(getFilePlaceholderBinder(onEmptyList))
                d.a(getFileBinder(FileActionHandler(onFileClick, onFileAction) { animationsEnabled }))
                d.a(getFileFilterBinder())
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                val itemAnimator = recyclerView.itemAnimator as? SimpleItemAnimator
                // If the animator is not a SimpleItemAnimator, the as? cast gives null and nothing
                // changes.
                itemAnimator?.supportsChangeAnimations = false
        }
}

// Files match by id and by name; a changed status is delivered as the payload
private class FileDiffCallback : DiffUtil.ItemCallback<HiceFile>() {
        override fun areContentsTheSame(oldItem: HiceFile, newItem: HiceFile): Boolean {
                return oldItem.name == newItem.name && oldItem.fileStatus == newItem.fileStatus
        }

        override fun areItemsTheSame(oldItem: HiceFile, newItem: HiceFile): Boolean {
                return oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: HiceFile, newItem: HiceFile): Any? {
                // If only the name changed, contents differ but no payload is returned, so the row
                // gets a full bind with an empty payload list.
                return if (oldItem.fileStatus != newItem.fileStatus) {
                        newItem.fileStatus
                } else null
        }
}
