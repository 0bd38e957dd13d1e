/*
 * A concrete document viewer built on DocViewerBinding. It resolves its presenter's dependencies
 * from Koin, exposes the binding's views to the base fragment, and shows non-PDF files as a card
 * with name, size and extension. The getters return null when there is no binding, which the base
 * class tolerates.
 */
package com.qualeto.android.feature.common.docviewer

import analytics.ScenarioAnalytics
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import databinding.DocViewerBinding
import app.docs.DocumentRepository
import app.support.FileSizeFormatter
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper
import org.koin.core.component.KoinScopeComponent
import invoice.view.InvoiceView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import androidx.navigation.NavArgsLazy
import app.ui.ErrorRetryLayout
import java.io.File
import org.koin.core.context.GlobalContext

class DocViewerFragment : BaseDocViewerFragment<DocViewerBinding>(), AddToEndSingleDocViewerView {

    val navArgs by NavArgsLazy(DocViewerFragmentArgs::class) {
        // Arguments are read lazily on first access, and a fragment without them fails with
        // IllegalStateException.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @InjectPresenter
    @JvmField
    var presenter: DocViewerPresenter? = null

    /**
     * Moxy calls this to build the presenter. Each dependency is looked up by class with no
     * qualifier.
     */
    @ProvidePresenter
    fun providePresenter(): DocViewerPresenter {
        // Dependencies come from the fragment's own scope when it has one, else from the root scope
        val owner: Any = this
        val scope = if (owner is KoinScopeComponent) {
            owner.scope
        } else {
            GlobalContext.get().scopeRegistry.rootScope
        }
        // The navigation arguments are passed whole, and the presenter takes its document data
        // from them.
        return DocViewerPresenter(
            navArgs,
            scope.get(Context::class, null, null) as Context,
            scope.get(DocumentRepository::class, null, null) as DocumentRepository,
            scope.get(ScenarioAnalytics::class, null, null) as ScenarioAnalytics,
            scope.get(InvoiceView::class, null, null) as InvoiceView
        )
    }

    override val basePresenter: BaseDocViewerPresenter<*>?
        get() = presenter

    override val progressView: ErrorRetryLayout?
        get() = binding?.progressView

    override val fab: FloatingActionButton?
        get() = binding?.fab

    /**
     * Page clicks are ignored on this screen.
     */
    override val pageSizer: (Int, ZoomableImageView) -> Unit
        get() = { _, _ -> }

    override val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    override val toolbar: HiceToolbar?
        get() = binding?.toolbar

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DocViewerBinding =
        DocViewerBinding.inflate(inflater, container, false)

    override fun showDocument(file: File?) {
        binding?.apply {
            // Swaps the page list for the summary group on a white background.
            view?.background = ColorDrawable(requireContext().getColor(R.color.WHITE))
            ViewHelper.setGone(recyclerView)
            contentGroup.visibility = View.VISIBLE
            // Only the last extension is stripped: "report.v2.docx" shows "report.v2" with
            // extension "docx".
            nameView.text = file?.let { it.name.removeSuffix(".${it.extension}") }
            // The byte count is read through a file Uri and formatted with the activity as
            // context.
            sizeView.text = FileSizeFormatter.formatByteSize(
                ContextUtils.getFileSize(requireContext(), Uri.fromFile(file)),
                requireActivity()
            )
            extensionView.text = file?.extension
        }
    }

    override fun navigateTo(type: NavType) {
        // The toolbar navigation icon follows the requested navigation type.
        toolbar?.setNavIcon(type)
    }
}
