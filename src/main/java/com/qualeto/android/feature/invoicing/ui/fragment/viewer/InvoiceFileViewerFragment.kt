package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.FabListScreenBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import imageviewer.PageImageHandler
import moxy.ktx.moxyPresenter
import app.ui.helpers.setDefaultBackground
import java.io.File

class InvoiceFileViewerFragment : BaseDocViewerFragment(), InvoiceFileViewerView {
    
    /**
     * Moxy builds the presenter lazily, so args and requireContext() are read only once the
     * fragment is attached.
     */
    private val presenter by moxyPresenter {
        InvoiceFileViewerPresenter(
            args = args,
            context = requireContext(),
            documentRepository = inject(),
            analytics = inject(),
            fileActions = inject()
        )
    }
    val args by navArgs<InvoiceFileViewerFragmentArgs>()

    // Inflates the layout and binds its views, failing on the first one that is missing.
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558629, group, false)
        // id always holds the view being looked up, so the exception names the first missing view.
        var id = 2131362078
        val primaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362078)
        if (primaryFab != null) {
            id = 2131362640
            val failedLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
            if (failedLoadView != null) {
                id = 2131363097
                val secondaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131363097)
                if (secondaryFab != null) {
                    id = 2131363519
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363519)
                    if (recyclerView != null) {
                        id = 2131364081
                        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                        if (toolbar != null) {
                            // The root is cast to ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            return FabListScreenBinding(
                                view as ConstraintLayout,
                                primaryFab,
                                failedLoadView,
                                secondaryFab,
                                recyclerView,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * These getters return null before the binding exists or after it is cleared.
     */
    override fun getFab() = (binding as FabListScreenBinding?)?.secondaryFab
    override fun getPresenter24() = presenter
    
    override fun getProgressView() = (binding as FabListScreenBinding?)?.failedLoadView
    override fun getPageSizer(): (Int, ZoomableImageView) -> Unit = PageImageHandler(6)
    override fun getRecyclerView() = (binding as FabListScreenBinding?)?.recyclerView
    override fun getToolbar() = (binding as FabListScreenBinding?)?.toolbar

    override fun enableOnLayout() {
        super.enableOnLayout()
        (binding as FabListScreenBinding?)?.primaryFab?.isEnabled = true
    }
    
    /**
     * The primary button is hidden while loading and shown again when loading ends.
     */
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        (binding as FabListScreenBinding?)?.primaryFab?.isGone = isLoading
    }
    
    /**
     * The share listener is set only for a non-null file; a null file leaves the button's existing
     * listener unchanged.
     */
    override fun showFile(file: File?) {
        super.showFile(file)
        file?.let { (binding as FabListScreenBinding?)?.primaryFab?.setOnClickListener { presenter.share() } }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        (binding as FabListScreenBinding?)?.run {
            primaryFab.setDefaultBackground()
            toolbar.setOnNavClickListener { findNavController().popBackStack() }
        }

        // An unreadable result is ignored. Otherwise the toolbar is hidden for USED and shown for
        // any other action.
        setFragmentResultListener("ActionBottomSheet") { _, result ->
            val actionBottomSheetResult = ActionBottomSheet.getResult(result) ?: return@setFragmentResultListener
            (binding as FabListScreenBinding?)?.toolbar?.isGone = actionBottomSheetResult.action == ActionBottomSheetAction.USED
        }
    }
}
