/*
 * Shows an invoice's document in the shared doc viewer and adds a primary button that opens the
 * invoice's action sheet, then reacts to the action picked there. The base fragment drives loading
 * and paging through the views this class hands it (fab, progressView, recyclerView, toolbar);
 * this class only toggles the primary button alongside them. Once a file is shown, a tap on the
 * button shows ActionBottomSheet with the invoice, the file and the doc data. The result listener
 * set in onViewCreated then hides the toolbar and, for any action other than ACT, navigates to the
 * invoice form.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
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
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet
import org.koin.android.ext.android.get
import moxy.ktx.moxyPresenter
import app.ui.helpers.setDefaultBackground
import java.io.File

class InvoiceFileViewerFragment : BaseDocViewerFragment<FabListScreenBinding>(), InvoiceFileViewerView {
    
    /**
     * Moxy creates the presenter lazily on first access, and args and requireContext() are read at
     * that point. The fragment must therefore be attached and hold its arguments before the
     * presenter is first touched.
     */
    private val presenter by moxyPresenter {
        InvoiceFileViewerPresenter(
            args = args,
            context = requireContext(),
            documentRepository = get(),
            analytics = get(),
            fileActions = get()
        )
    }
    /**
     * Built lazily from the fragment's arguments through InvoiceFileViewerFragmentArgs.fromBundle,
     * which throws if doc_data or invoice is absent or null.
     */
    val args by navArgs<InvoiceFileViewerFragmentArgs>()

    // Inflates the layout and binds its views, failing on the first one that is missing.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FabListScreenBinding {
        val view = inflater.inflate(2131558629, group, false)
        // id always holds the ID of the view being looked up, so the exception below names the
        // first view that was not found.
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
        // Reached only when a lookup returned null. For example, if the recycler view is missing,
        // id was set just before its lookup, and the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The secondary button serves as the base's fab. These getters read binding on every call, so
     * they return null once binding is null.
     */
    override val fab get() = binding?.secondaryFab
    override val basePresenter get() = presenter
    
    override val progressView get() = binding?.failedLoadView
    // A tap on a page does nothing here (the page handler of another version is in no source).
    override val pageSizer: (Int, ZoomableImageView) -> Unit get() = { _, _ -> }
    override val recyclerView get() = binding?.recyclerView
    override val toolbar get() = binding?.toolbar

    /**
     * The primary button is enabled together with the views the base enables on layout.
     */
    override fun enableOnLayout() {
        super.enableOnLayout()
        binding?.primaryFab?.isEnabled = true
    }
    
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        // The primary button is hidden while loading and shown again when loading ends.
        binding?.primaryFab?.isGone = isLoading
    }
    
    override fun showFile(file: File?) {
        super.showFile(file)
        // The listener is set only for a non-null file; a null file leaves any earlier listener in
        // place.
        file?.let { binding?.primaryFab?.setOnClickListener {
            // The invoice's actions (act, edit, repeat, delete) in their sheet, as the click
            // dispatcher's kind 8 shows it: the invoice, its file and its document data as arguments.
            ActionBottomSheet().apply { arguments = bundleOf("invoice" to args.invoice, "invoiceFile" to file, "docData" to args.docData) }
                .show(parentFragmentManager, "ActionBottomSheet")
            // This presenter overrides share so that it calls fileActions.navigateBack.
            presenter.share()
        } }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.run {
            primaryFab.setDefaultBackground()
            // The toolbar's navigation button pops the back stack.
            toolbar.setOnNavClickListener { findNavController().popBackStack() }
        }

        // The sheet is shown on parentFragmentManager, where Fragment.setFragmentResultListener
        // also registers, so results under this key reach this listener while the fragment is
        // started.
        setFragmentResultListener("ActionBottomSheet") { _, result ->
            // The sheet posts only the action the client used (ActionBottomSheet.Action).
            val action = result.get("ActionBottomSheet") as? ActionBottomSheet.Action ?: return@setFragmentResultListener
            // The toolbar is hidden for every action, ACT included.
            binding?.toolbar?.isGone = true
            // Edit and repeat open the form with this invoice (the result handler's kind 4), in
            // edit mode for edit.
            if (action != ActionBottomSheet.Action.ACT) findNavController().navigate(ToCreateInvoice(args.invoice, action == ActionBottomSheet.Action.EDIT))
        }
    }
}
