/*
 * Diff rules for the document list. Items match by HiceFile id, and contents match when both
 * status and progress are equal. Changes to other HiceFile fields therefore never trigger a
 * rebind. The change payload lists which of the two fields differed.
 */
package document

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.widget.doc.adapter.Key
import java.util.ArrayList

class DocumentDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Both hiceFileStatus and progress are compared for contents.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as HiceFile).hiceFileStatus == (newItem as HiceFile).hiceFileStatus &&
            oldItem.progress == newItem.progress

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as HiceFile).id == (newItem as HiceFile).id

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val old = oldItem as HiceFile
        val new = newItem as HiceFile
        // For example, progress 0.4 to 0.6 with an unchanged status yields [PROGRESS], and both
        // changing yields [PROGRESS, STATUS]. DocumentAdapterDelegate reads either order the same
        // way.
        val payloads = ArrayList<Key>()
        if  (old.progress != new.progress) {
            payloads.add(Key.PROGRESS)
        }
        if (old.hiceFileStatus != new.hiceFileStatus) {
            payloads.add(Key.STATUS)
        }
        // Returning null rather than an empty list leaves the adapter with no payload, which is
        // handled as a full rebind.
        return if (payloads.isEmpty()) {
            null
        } else {
            payloads
        }
    }
}
