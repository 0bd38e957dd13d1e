/*
 * Shows a set of HiceFile documents as a non-scrolling grid in a RecyclerView, with a
 * collapsed-count overlay (v_mask) on top. The companion's updateFiles hands the list to the async
 * diffing adapter and picks one or two columns. If any file is uploading or failed to upload, it
 * collapses the group and resizes the list; otherwise it shows the overlay only when there are
 * more than two files. The shared collapsed flag is flipped by collapse and expand and also gates
 * the overlay. Progress updates change matching files in place and send a PROGRESS payload so only
 * those rows rebind.
 */
package com.qualeto.core.ui.widget.doc

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.doc.adapter.Key
import databinding.HiceGroupDocumentBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import document.DocumentAdapterDelegate
import document.DocumentDiffCallback
import docgroup.HiceGroupDocumentVC
import java.util.Collections
import styles.AttachmentStyles
import app.format.AppHelper
import app.ui.helpers.addSpacing
import app.ui.helpers.ViewHelper
import app.ui.helpers.setGone
import app.ui.helpers.ViewHelper.setGone
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.ViewHelper.setVisibleOrGone
import app.paging.ViewFinder

class HiceGroupDocumentView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0, 0) {
    companion object {
        /**
         * Does nothing when already collapsed. The refresh lambda (notifyDataSetChanged) runs only
         * from updateHeight's animation end callback, so with animate false the adapter is not
         * notified here.
         */
        fun collapse(it: HiceGroupDocumentView, layout: HiceGroupDocumentBinding, animate: Boolean = false) {
            val itemCount = (layout.rv.adapter?.itemCount ?: 0)
            if (!it.collapsed) {
                it.collapsed = true
                setGone(layout.v_mask)
                it.updateHeight(itemCount, { it.adapter.notifyDataSetChanged() }, animate)
            }
        }

        fun updateFiles(
            view: HiceGroupDocumentView,
            files: List<HiceFile>
        ) {
            val layout: HiceGroupDocumentBinding = view.binding
            view.adapter.items = files
            if (!view.ltr) {
                // Only in right-to-left mode: one file shifts the grid by 4dp, and any other count
                // resets the shift to 0.
                layout.rv.translationX = if (files.size == 1) AppHelper.dpToPx(4).toFloat() else 0f
            }
            (layout.rv.layoutManager as GridLayoutManager).setSpanCount(if (files.size == 1) 1 else 2)

            // The first uploading or failed file ends the method, so setCollapsedViewVisibility is
            // skipped on that path.
            for (file in files) {
                if (file.hiceFileStatus == HiceFileStatus.UPLOADING ||
                    file.hiceFileStatus == HiceFileStatus.UPLOADING_FAILED
                ) {
                    // An expanded group is collapsed first and then sized without animation; an
                    // already collapsed group animates to the new height.
                    if (!view.collapsed) {
                        collapse(
                            view, layout
                        )
                        view.updateHeight(files.size, {}, false)
                        // The overlay count is the number of files after the first, e.g. 5 files
                        // give 4.
                        layout.v_mask.setCollapsedCount((files.size - 1))
                    } else {
                        view.updateHeight(
                            files.size, {}, true
                        )
                        layout.v_mask.setCollapsedCount((files.size - 1))
                    }
                    return
                }
            }
            // The overlay shows only for more than two files while the group is expanded.
            view.setCollapsedViewVisibility(files.size)
            layout.v_mask.setCollapsedCount((files.size - 1))
        }
    }

    private var groupEnabled: Boolean = true

    val controller = HiceGroupDocumentVC(this)

    /**
     * The lambdas read onControlClickListener and onDownload at call time, so handlers assigned
     * after construction still receive row events.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> = run {
        val diffCallback = DocumentDiffCallback()
        val delegates = AdapterDelegatesManager<List<Any>>()
        delegates.addDelegate(
            DocumentAdapterDelegate(
                { state, documentView -> onControlClickListener(state, documentView) },
                { file -> onDownload(file) }
            )
        )
        AsyncListDifferDelegationAdapter(diffCallback, delegates)
    }
    val binding: HiceGroupDocumentBinding
    private val ltr: Boolean
    var collapsed = false
    var liveData: LiveData<List<HiceFile>>? = null
        private set
    var onControlClickListener: (state: State, v_mask: HiceDocumentView) -> Unit = { _, _ -> }
    var onDownload: (file: HiceFile) -> Unit = {}
    var onGroupExpanding: () -> Unit = {}

    fun setLiveData(liveData: LiveData<List<HiceFile>>) {
        this.liveData = liveData
    }

    private fun setCollapsedViewVisibility(itemCount: Int) {
        val condition = itemCount > 2 && !collapsed
        setVisibleOrGone(binding.v_mask, condition)
    }

    // Documents sit two per row; the height covers every row plus the gaps between rows
    fun updateHeight(itemCount: Int, refresh: () -> Unit, updateInit: Boolean) {
        // Example: 5 items give ceil(2.5) = 3 rows, so the height is 3 × standard_size plus 2 ×
        // margin_3x5.
        val rows = ceil(itemCount / 2.0f).toInt()
        val height =
            (rows * context.resources.getDimensionPixelSize(R.dimen.standard_size) + ((rows - 1) * resources.getDimensionPixelSize(
                R.dimen.margin_3x5
            )))
        // When animating, a taller target grows with animateOnce and a shorter one uses
        // animateOnceFade; an equal height does nothing and refresh never runs.
        if (updateInit) {
            if (binding.rv.height < height) {
                ViewHelper.animateOnce(binding.rv, height = height, onEnd = refresh)
            } else if (binding.rv.height > height) {
                ViewHelper.animateOnceFade(binding.rv, height = height, onEnd = refresh)
            }
        } else {
            val layoutParams = binding.rv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = height
            binding.rv.layoutParams = layoutParams
        }
    }

    fun expand(animate: Boolean = true) {
        if (collapsed) {
            collapsed = false
            setCollapsedViewVisibility(adapter.itemCount)
            // Expanding sets the list to a single standard_size, whatever the item count.
            val height = context.resources.getDimensionPixelSize(R.dimen.standard_size)
            if (animate) {
                ViewHelper.animateOnceFade(binding.rv, height = height)
            } else {
                val layoutParams = binding.rv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = height
                binding.rv.layoutParams = layoutParams
            }
        }
    }

    fun updateProgress(id: Long, progress: Float) {
        // Every item is cast to HiceFile; an unknown id returns without changes.
        val items = adapter.items ?: return
        val file = items.firstOrNull { (it as HiceFile).id == id } as HiceFile? ?: return
        file.progress = progress
        val current = adapter.items ?: return
        adapter.notifyItemChanged(current.indexOf(file), Collections.singletonList(Key.PROGRESS))
    }

    fun updateProgressByFileId(fileId: String, progress: Float) {
        val items = adapter.items ?: return
        // Several entries can share a fileId, and each is updated and notified on its own.
        val matching = items.filterIsInstance<HiceFile>().filter { it.fileId == fileId }
        for (file in matching) {
            file.progress = progress
            val current = adapter.items
            if (current != null) {
                adapter.notifyItemChanged(current.indexOf(file), Collections.singletonList(Key.PROGRESS))
            }
        }
    }

    init {
        // The view is inflated unattached and then added by hand, and the binding is built from
        // the found children. A missing child throws, naming v_mask first, or rv when only rv is
        // absent.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hice_group_document, this, false)
        addView(view)
        val l = ViewFinder.findChild(view, R.id.v_mask) as HiceCollapsedDocumentsView?
        val r = if (l != null) ViewFinder.findChild(view, R.id.rv) as RecyclerView? else null
        if (l != null && r != null)
            binding = HiceGroupDocumentBinding(
                view as ConstraintLayout,
                l,
                r,
            )
        else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(if (l != null) R.id.rv else R.id.v_mask)))
        val theme: Resources.Theme = context.theme
        val typedArray: TypedArray = theme.obtainStyledAttributes(attrs, AttachmentStyles.GROUP_DOCUMENT_VIEW, 0, 0)
        // Reads index 0 of the GROUP_DOCUMENT_VIEW attribute array; if it is unset, the view
        // defaults to right-to-left.
        ltr = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // Vertical scrolling is off, so the grid's visible extent comes only from updateHeight and
        // expand.
        binding.rv.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rv.adapter = adapter
        binding.rv.setItemViewCacheSize(20)
        binding.rv.addSpacing(2)
        binding.rv.setLayoutDirection(if (ltr) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL)
        // A tap on the overlay only calls onGroupExpanding; the caller decides whether to call
        // expand.
        binding.v_mask.setOnClickListener { onGroupExpanding() }
    }
}
