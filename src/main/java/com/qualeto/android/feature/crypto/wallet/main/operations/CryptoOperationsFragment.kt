/*
 * Shows a paged list of crypto operations with day headers, and reflects the first page's loading
 * and failure states on the screen. createBinding looks up each required child view, and
 * onViewCreated wires the toolbar, retry tap and pull-to-refresh to the presenter and installs an
 * adapter with two row delegates. The presenter reaches the screen through the
 * CryptoOperationsView overrides, which forward to setProgressBarVisible, stopRefreshing and
 * submitData. Each of these reads the binding as nullable, so a call made while there is no
 * binding does nothing.
 */
package com.qualeto.android.feature.crypto.wallet.main.operations

import com.qualeto.android.R

import app.ui.actions.OperationDiffCallback
import app.ui.actions.OperationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.operations.OperationItemBinding
import app.ui.actions.HeaderItem
import app.ui.actions.OperationItem
import app.ui.helpers.loadImage
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.feature.crypto.wallet.main.ToCreatedOperationDirections
import com.qualeto.android.feature.crypto.wallet.main.ToCryptoOperationDirections
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.CryptoOperationsBinding
import databinding.ItemOperationLabelBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.applySystemInsets
import app.ui.helpers.preventRestoreWhenEmpty

class CryptoOperationsFragment : BaseFragment<ViewBinding>(), CryptoOperationsView {

    /**
     * Moxy creates this presenter lazily through the delegate, and the two get() calls resolve the
     * operations source and analytics from Koin in constructor order.
     */
    val presenter: CryptoOperationsPresenter by moxyPresenter {
        CryptoOperationsPresenter(get(), get())
    }

    // Binds the layout's child views and fails on the first missing one.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558587, container, false)
        // id always holds the id of the view being looked up, so the exception below names the
        // first view that is missing; if the recycler is absent, for example, id still holds the
        // recycler's id when the throw runs.
        var id = 2131362640
        val failedToLoad = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
        if (failedToLoad != null) {
            id = 2131363539
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363539)
            if (recycler != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364255
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364255)
                    if (title != null) {
                        id = 2131364637
                        val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, 2131364637)
                        if (refreshHeader != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with a ClassCastException instead of the
                            // missing-view error.
                            return CryptoOperationsBinding(
                                view as ConstraintLayout,
                                failedToLoad,
                                recycler,
                                toolbar,
                                title,
                                refreshHeader
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setFadeVisible(isVisible: Boolean) {
        (this.binding as CryptoOperationsBinding?)?.failedToLoad?.setFadeVisible(isVisible)
    }

    fun setProgressBarVisible(isVisible: Boolean) {
        (this.binding as CryptoOperationsBinding?)?.failedToLoad?.setVisibleProgressBar(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the binding is null, the whole setup is skipped and later submitData calls find no
        // adapter.
        val binding = this.binding as CryptoOperationsBinding?
        if (binding != null) {
            val toolbar = binding.toolbar
            toolbar.applySystemInsets()
            // Back pops the activity's navigation host graph, not a controller found from this
            // fragment's view.
            toolbar.setOnNavClickListener { requireActivity().findNavController(R.id.navigation_host_graph).popBackStack() }
            // A tap on the failed page reloads from the first page; refresh cancels any load job
            // still running.
            binding.failedToLoad.setOnClickListener { presenter.refresh() }
            val recycler = binding.recycler
            val adapter = OperationsAdapter(OperationDiffCallback())
            val delegatesManager = adapter.delegatesManager
            // An operation row: its description and amount; a tap opens it (the created operation
            // when there is one).
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<OperationItem, Any?, OperationItemBinding>(
                    { inflater, parent -> OperationItemBinding.inflate(inflater, parent, false) }
                ) {
                    // The click listener is set once per view holder, but it reads item only when
                    // tapped, so it follows whatever item is bound at that moment.
                    val row = this.binding
                    row.root.setOnClickListener {
                        val created = item.created
                        row.root.findNavController().navigate(
                            if (created == null) ToCryptoOperationDirections(item.operation, null) else ToCreatedOperationDirections(created)
                        )
                    }
                    bind {
                        row.title.text = item.operation.description
                        // Trailing zeros are dropped and toPlainString avoids exponent notation,
                        // so an amount of 1.500 with currency BTC shows as "1.5 BTC", and 100.0
                        // shows as "100" instead of "1E+2".
                        row.subTitle.text = "${item.operation.amount.toBigDecimal().stripTrailingZeros().toPlainString()} ${item.operation.currency}"
                        row.icon.loadImage(item.operation.iconUrl)
                    }
                }
            )
            // A day header.
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<HeaderItem, Any?, ItemOperationLabelBinding>(
                    { inflater, parent -> ItemOperationLabelBinding.inflate(inflater, parent, false) }
                ) {
                    val row = this.binding
                    row.mainDescription.visibility = View.GONE // a day header is its date alone
                    // The title goes to the root's first child only if that child is a TextView;
                    // otherwise the row stays blank.
                    bind { (row.root.getChildAt(0) as? android.widget.TextView)?.text = item.title }
                }
            )
            adapter.preventRestoreWhenEmpty()
            // The first page's state shows on the screen: loading, or the failed page.
            adapter.addLoadStateListener { states ->
                binding.failedToLoad.setVisibleProgressBar(states.refresh is LoadState.Loading)
                binding.failedToLoad.setFadeVisible(states.refresh is LoadState.Error)
            }
            recycler.adapter = adapter
            // Pull-to-refresh uses the same presenter reload as the retry tap; the indicator stops
            // when the presenter calls showRefreshing(false) or clearOperations.
            binding.refreshHeader.setOnRefreshListener { presenter.refresh() }
        }
    }

    fun stopRefreshing() {
        (this.binding as CryptoOperationsBinding?)?.refreshHeader?.stopRefreshing()
    }

    /**
     * Data submitted before onViewCreated has set an OperationsAdapter on the recycler is dropped.
     * The view lifecycle is passed along with the data.
     */
    fun submitData(pagingData: PagingData<Any>) {
        // The safe cast below also drops the data if the recycler holds any adapter other than
        // OperationsAdapter.
        val binding = this.binding as CryptoOperationsBinding?
        val adapter = binding?.let { it.recycler.adapter }
        (adapter as? OperationsAdapter)?.submitData(viewLifecycleOwner.lifecycle, pagingData)
    }

    // The presenter's view (CryptoOperationsView) in this screen's terms.
    override fun showRefreshing(show: Boolean) { if (!show) stopRefreshing() }

    /**
     * Only the failed page's progress bar is toggled; the pull-to-refresh header is left alone.
     */
    override fun showLoading(show: Boolean) = setProgressBarVisible(show)

    override fun clearOperations() = stopRefreshing() // the view state's StopRefreshCommand

    override fun showOperations(operations: PagingData<Any>) = submitData(operations)
}
