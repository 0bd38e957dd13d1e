/*
 * Binds HiceFile items into HiceDocumentView rows of a RecyclerView through the AdapterDelegates
 * library. Every item is cast to HiceFile, so the list must hold only HiceFile instances. A full
 * bind sets the file and the control listener. A partial bind, driven by the Key lists that
 * DocumentDiffCallback.getChangePayload returns, touches only status or progress. The view holder
 * inflates its layout through DocumentBindingInflater, which wraps the found document view in a
 * DocumentBinding.
 */
package document

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.binding.item.DocumentBinding2 as DocumentBinding
import com.qualeto.core.ui.widget.doc.State
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.adapter.Key

class DocumentAdapterDelegate(
    val controlListener: (State, HiceDocumentView) -> Unit,
    val downloadListener: (HiceFile) -> Unit,
): AdapterDelegate<List<Any>>() {

    /**
     * Claiming every position makes this delegate handle all items in the list.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DocumentViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int, holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder as DocumentViewHolder
        with(holder.binding) {
            // The download callback and multiple mode are set on every bind, so they are applied
            // even when only a payload update reaches this holder.
            documentView.onDownload = downloadListener
            documentView.setMultipleMode(true)
            // An empty payload list means a full rebind. DiffUtil supplies the getChangePayload
            // result when the same item's contents differ.
            when (payloads.isEmpty()) {
                true -> documentView.apply {
                    setFile(items[position] as HiceFile)
                    setOnControlClickListener(controlListener)
                }
                false -> {
                    // Every payload is inspected; each carries changed keys
                    val changedKeys = payloads.filterIsInstance<List<*>>().flatten().distinct()
                    // A payload that is not a list is ignored.
                    changedKeys.forEach {
                        when (it) {
                            // On a status change the whole file is pushed again before setStatus.
                            // A null status ends only this forEach iteration, so a PROGRESS key in
                            // the same payload is still applied.
                            Key.STATUS -> documentView.apply {
                                setHiceFile(items[position] as HiceFile)
                                setStatus((items[position] as HiceFile).hiceFileStatus ?: return@forEach)
                            }
                            // A null progress is shown as 0f.
                            Key.PROGRESS -> documentView.setProgress((items[position] as HiceFile).progress ?: 0f)
                        }
                    }
                }
            }
        }
    }

    inner class DocumentViewHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<DocumentBinding>(
        ItemBindings.inflate(parent, DocumentBindingInflater.INFLATER)
    )

    /**
     * Builds the binding by hand: it inflates without attaching, adds the root to parent only when
     * the flag is true, then requires the child with id documentView. If that child is missing, it
     * throws NullPointerException naming the resource.
     */
    object DocumentBindingInflater {
        val INFLATER: (LayoutInflater, ViewGroup, Boolean) -> DocumentBinding = { inflater, parent, b ->
            val root = inflater.inflate(2131558797, parent, false).apply {
                if (b) parent.addView(this)
            }

            val binding_documentView = ViewBindings.findChildViewById<HiceDocumentView>(
                root,
                R.id.documentView
            ) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.documentView)}")

            DocumentBinding(root as ConstraintLayout, binding_documentView)
        }
    }
}
