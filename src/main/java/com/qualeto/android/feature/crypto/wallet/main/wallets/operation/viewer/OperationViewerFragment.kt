/*
 * Shows an operation's document through the shared doc viewer base, which gets its layout and
 * views from OperationViewerBinding. A Moxy presenter is built lazily from the navigation
 * argument, the fragment's context and three Koin-resolved dependencies, and the base class
 * reaches it through basePresenter. Each view getter casts binding to the nullable binding type,
 * so it yields null when no binding exists instead of throwing.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.list.OperationViewerBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.feature.common.docviewer.BaseDocViewerFragment
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class OperationViewerFragment :
    BaseDocViewerFragment<ViewBinding>(),
    OperationViewerView {

    private val args: OperationViewerFragmentArgs by navArgs()
    private val docViewPresenter by moxyPresenter {
        OperationViewerPresenter(args, get(), requireContext(), get(), get())
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        OperationViewerBinding.inflate(layoutInflater, container, false)

    override val basePresenter: BaseDocViewerPresenter<*> get() = docViewPresenter

    override val progressView get() = (binding as OperationViewerBinding?)?.errorRetry

    override val fab: FloatingActionButton? get() = (binding as OperationViewerBinding?)?.fab

    /**
     * No-op sizer, so this screen leaves each page at the size the base viewer gives it.
     */
    override val pageSizer: (Int, ZoomableImageView) -> Unit get() = { _, _ -> }

    override val recyclerView: RecyclerView? get() = (binding as OperationViewerBinding?)?.recycler

    override val toolbar: HiceToolbar? get() = (binding as OperationViewerBinding?)?.toolbar
}
