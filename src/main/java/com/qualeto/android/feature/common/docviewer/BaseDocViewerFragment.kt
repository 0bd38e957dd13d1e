/*
 * Shows a document file that the presenter hands over. PDFs become zoomable pages in a
 * RecyclerView, and any other file goes to showDocument for a subclass to display. Subclasses
 * supply the views and the presenter as nullable properties, so every access is null-guarded.
 * onViewCreated must run first, because it installs the ZoomableLayoutManager that showPages casts
 * to.
 */
package com.qualeto.android.feature.common.docviewer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.feature.common.docviewer.widget.ZoomableLayoutManager
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper
import androidx.viewbinding.ViewBinding
import pager.PagingCallback
import app.docviewer.BitmapDiffCallback
import app.docviewer.ZoomableImageAdapter
import app.ui.screen.BaseFragment
import app.ui.ErrorRetryLayout
import java.io.File
import java.io.IOException

abstract class BaseDocViewerFragment<T : ViewBinding> : BaseFragment<T>(), DocViewerView {

    abstract val basePresenter: BaseDocViewerPresenter<*>?

    abstract val progressView: ErrorRetryLayout?

    abstract val fab: FloatingActionButton?

    abstract val pageSizer: (Int, ZoomableImageView) -> Unit

    abstract val recyclerView: RecyclerView?

    abstract val toolbar: HiceToolbar?

    override fun setLoading(isLoading: Boolean) {
        // While loading, the progress layout fades in and the share button is removed from layout.
        // Both flip back when loading ends.
        progressView?.setFadeVisible(isLoading)
        fab?.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    final override fun showProgress(
        progress: Int,
        max: Int,
        progressVisible: Boolean,
        topLayerVisible: Boolean
    ) {
        progressView?.setVisibleProgressBar(true)
    }

    final override fun showError(errorMessage: String?) {
        toolbar?.setTitle(errorMessage)
        // A non-null message gets a white toolbar background and null a gray one. The presenter
        // also passes the document title through here.
        toolbar?.setBackgroundColor(requireContext().getColor(if (errorMessage != null) R.color.WHITE else R.color.GRAY))
    }

    override fun showFile(file: File?) {
        // The extension match is case-sensitive, so "doc.PDF" and a null file both go to
        // showDocument.
        if (file?.extension == "pdf") {
            // Posting defers rendering until the view's queued work has run. showPages reads
            // recyclerView.height for the page container.
            recyclerView?.post {
                showPages(file, null)
            }
        } else {
            showDocument(file)
        }
        if (file != null) {
            enableOnLayout()
            fab?.setOnClickListener {
                openFile(file, null)
            }
        }
    }

    open fun showDocument(file: File?) = Unit

    open fun enableOnLayout() {
        // The same button is both watched and enabled, so it turns on only after a layout pass
        // gives it a positive size.
        fab?.also { fab ->
            fab.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(fab, fab))
        }
    }

    final override fun openFile(file: File, type: String?) {
        // Does nothing while the fragment has no activity. A null type is passed through to
        // shareFile as-is.
        activity?.apply {
            ContextUtils.shareFile(this@BaseDocViewerFragment, type, file)
        }
    }

    final override fun showPages(file: File?, pages: LiveData<PagedList<Bitmap>>?) {

        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Closing the renderer also closes the descriptor
        val pageCount = try {
            // Only the page count is needed here, so the renderer is closed at once.
            PdfRenderer(fd).use { it.pageCount }
        } catch (e: IOException) {
            // If the renderer cannot open the file, it never takes ownership of the descriptor, so
            // it is closed here and no adapter is set.
            fd.close()
            return
        }

        // Scrolling and the ripple are enabled only for multi-page documents. A one-page file
        // stays locked in place.
        if (pageCount > 1) {
            (recyclerView?.layoutManager as ZoomableLayoutManager).scrollEnabled = true
            recyclerView?.also {
                ViewHelper.setRippleWithListener(it, 2131166178)
            }
        } else {
            (recyclerView?.layoutManager as ZoomableLayoutManager).scrollEnabled = false
        }

        val delegatesManager = AdapterDelegatesManager<List<Bitmap?>?>().apply {
            addDelegate(ZoomableImageAdapter().apply {
                containerHeight = recyclerView?.height ?: 0
                this.onImageClick = pageSizer
            })
        }
        val adapter = PagingCallback(delegatesManager, BitmapDiffCallback()).apply {
            // Saved scroll state is held back until the adapter has items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        recyclerView?.adapter = adapter

        // Observation follows the view lifecycle. With null pages the adapter stays empty.
        pages?.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.also {
            ViewHelper.setPressLift(it)
        }
        fab?.also {
            ViewHelper.setDefaultBackground(it)
        }
        toolbar?.setOnNavClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        progressView?.setOnClickListener {
            basePresenter?.reload()
        }
        // showPages casts this manager and toggles its scrollEnabled, so it must be set before any
        // file is shown.
        recyclerView?.layoutManager = ZoomableLayoutManager(requireContext(), RecyclerView.VERTICAL).apply {
            scrollEnabled = true
        }
    }
}
