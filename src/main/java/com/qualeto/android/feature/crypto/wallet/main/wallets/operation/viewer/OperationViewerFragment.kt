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

class OperationViewerFragment :
    BaseDocViewerFragment(),
    OperationViewerView {

    private val args: OperationViewerFragmentArgs by navArgs()
    /**
     * Built through moxyPresenter, so args and requireContext() are resolved when Moxy creates the
     * presenter, not when the fragment is constructed.
     */
    private val docViewPresenter by moxyPresenter {
        OperationViewerPresenter(args, hiceApp().agent.walletOperationSource, requireContext(), hiceApp().agent.docRepository, hiceApp().agent.analyticsManager.scenarioAnalytics)
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        OperationViewerBinding.inflate(layoutInflater, container, false)

    override fun getPresenter(): BaseDocViewerPresenter<*> = docViewPresenter

    /**
     * The cast is nullable, so these getters return null instead of throwing when getBinding() has
     * no binding.
     */
    override fun getProgressView() = (getBinding() as OperationViewerBinding?)?.errorRetry

    override fun getFab(): FloatingActionButton? = (getBinding() as OperationViewerBinding?)?.fab

    /**
     * Pages are not resized here. The sizer ignores both arguments.
     */
    override fun getPageSizer(): (Int, ZoomableImageView?) -> Unit = { _, _ -> }

    override fun getRecyclerView(): RecyclerView? = (getBinding() as OperationViewerBinding?)?.recycler

    override fun getToolbar(): HiceToolbar? = (getBinding() as OperationViewerBinding?)?.toolbar
}
