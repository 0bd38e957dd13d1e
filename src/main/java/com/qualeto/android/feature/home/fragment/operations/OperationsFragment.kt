/*
 * Renders the operations screen, which OperationsPresenter drives through the OperationsView
 * commands. The fragment builds its binding by hand and measures the usable window height. It also
 * shows a paged list whose adapter mixes operation rows with a row counting operations on hold.
 * Every command reaches the views through operationsBinding and does nothing while that binding is
 * null.
 */
package com.qualeto.android.feature.home.fragment.operations

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.view.OperationViewPlaceholder
import com.qualeto.core.ui.widget.SecondaryButton
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper.fadeOut
import app.ui.helpers.TextViewHelpers.setOptionalText
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.qualeto.android.feature.home.R
import androidx.viewbinding.ViewBinding
import com.qualeto.android.feature.home.databinding.ItemOperationBinding
import layouts.OperationsBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.operations2.OperationAdapterDelegate
import app.operations2.OperationDiffCallback
import app.operations2.OperationPagingAdapter
import app.operations2.ViewGroupInflaterProvider
import app.paging.ViewFinder

class OperationsFragment :
    BaseFragment<androidx.viewbinding.ViewBinding>(),
    OperationsView {
    /**
     * moxyPresenter keeps the presenter across configuration changes. The six get calls resolve
     * its dependencies from Koin, and arguments is read when the presenter is first created.
     */
    val presenter by moxyPresenter {
        OperationsPresenter(arguments, get(), get(), get(), get(), get(), get())
    }
    /**
     * Window height minus the system bar insets, in pixels, set in onViewCreated. It stays 0 when
     * the height cannot be measured.
     */
    var availableHeight = 0

    /**
     * Casts the base binding; a null base binding gives null here.
     */
    internal val operationsBinding: OperationsBinding?
        get() = binding as OperationsBinding?

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        // Inflates the layout without attaching it, then looks up each required child in a fixed
        // order. The first lookup that returns null ends the chain.
        val view = inflater.inflate(2131558648, container, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131362075
        val button = ViewFinder.findChildView(view, 2131362075) as SecondaryButton?
        if (button != null) {
            id = 2131362640
            val failedToLoadView = ViewFinder.findChildView(view, 2131362640) as FailedToLoadView?
            if (failedToLoadView != null) {
                // The root is cast only after the first two children are found. A root of another
                // type throws ClassCastException rather than the missing-view error.
                val root = view as ConstraintLayout
                id = 2131363539
                val recyclerView = ViewFinder.findChildView(view, 2131363539) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131364369
                    val titleView = ViewFinder.findChildView(view, 2131364369) as MaterialTextView?
                    if (titleView != null) {
                        id = 2131364592
                        val progressView = ViewFinder.findChildView(view, 2131364592) as LottieAnimationView?
                        if (progressView != null) {
                            id = 2131364595
                            val dividerView = ViewFinder.findChildView(view, 2131364595) as AppCompatImageView?
                            if (dividerView != null) {
                                id = 2131364634
                                val placeholder = ViewFinder.findChildView(view, 2131364634) as OperationViewPlaceholder?
                                if (placeholder != null) {
                                    // Reached only when all seven children were found.
                                    return OperationsBinding(
                                        root,
                                        button,
                                        failedToLoadView,
                                        recyclerView,
                                        titleView,
                                        progressView,
                                        dividerView,
                                        placeholder
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that view's id. For
        // example, a missing recycler view reports the id set just before its lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, this block is skipped: availableHeight keeps its value and no
        // click listeners are set.
        operationsBinding?.run {
            availableHeight = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity?.windowManager?.currentWindowMetrics?.let {
                        val insets = it.windowInsets.getInsets(WindowInsets.Type.systemBars())
                        it.bounds.height() - insets.bottom - insets.top
                    }
                } else {
                    // Older APIs use the display height and the decor view's root insets.
                    // rootWindowInsets is null until the view is attached, which yields null and
                    // then 0.
                    val decorView = activity?.window?.decorView
                    val rootWindowInsets = activity?.window?.decorView?.rootWindowInsets
                    if (decorView != null && rootWindowInsets != null) {
                        val insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView).getInsets(WindowInsetsCompat.Type.systemBars())
                        // display height without status bar and nav bar
                        val displayHeight = resources.displayMetrics.heightPixels
                        displayHeight - insets.bottom - insets.top
                    } else {
                        null
                    }
                }
            ) ?: 0

            // Tapping the failure view retries by reloading operations.
            failedToLoadView.setOnClickListener { presenter.loadOperations() }
            button.setOnClickListener { presenter.onRegisterClick() }
        }
    }

    override fun setLoading(loading: Boolean) {
        operationsBinding?.button?.isVisible = loading
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The progress view fades in and out over 200 ms.
        // A refresh hides the failure view as it starts and as it ends; a recreated view gets it hidden too.
        operationsBinding?.failedToLoadView?.setFadeVisible(false)
        operationsBinding?.progressView?.run {
            if (refreshing) {
                fadeInDefault(200L)
            } else {
                fadeOut(200L)
            }
        }
    }

    /**
     * Each call builds and installs a new adapter. Observing with viewLifecycleOwner drops the
     * observer when the view is destroyed. submitList hands each PagedList to the adapter, which
     * diffs it with OperationDiffCallback.
     */
    override fun showOperations(pagingLiveData: LiveData<PagedList<Any>>) {
        val delegatesManager = AdapterDelegatesManager<List<Any>>()
        // Operation rows use OperationAdapterDelegate, and a tap on one is forwarded to the
        // presenter's onOperationClick.
        delegatesManager.addDelegate(OperationAdapterDelegate(true) { presenter.onOperationClick(it) })
        // The count of operations on hold heads the list; a tap opens the safe environment screen.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<Int, Any, ItemOperationBinding>(
                { inflater, parent -> ItemOperationBinding.inflate(inflater, parent, false) },
                layoutInflater = ViewGroupInflaterProvider
            ) {
                // Reuses the operation row layout for an Int item. The count fills the title, the
                // amount is cleared, purpose and date are hidden, and a pending status icon is
                // shown.
                bind {
                    binding.title.text = getString(R.string.operations_on_hold, item)
                    binding.amount.text = null
                    binding.purpose.isVisible = false
                    binding.date.isVisible = false
                    binding.statusIcon.setImageResource(R.drawable.ic_status_pending)
                    itemView.setOnClickListener { presenter.onOperationsOnHoldClick() }
                }
            }
        )
        val adapter = OperationPagingAdapter(delegatesManager, OperationDiffCallback())
        // With PREVENT_WHEN_EMPTY, a saved scroll position is restored only once the adapter holds
        // items. This keeps it from being lost while the first page loads.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        operationsBinding?.recyclerView?.adapter = adapter
        pagingLiveData
            .observe(viewLifecycleOwner, adapter::submitList)
    }

    override fun setAccountOpeningEnabled(isEnabled: Boolean) {
        operationsBinding?.placeholder?.isVisible = isEnabled
    }

    override fun showMessage(message: Int?) {
        operationsBinding?.titleView?.setOptionalText(message)
    }

    override fun showOpeningHint(visible: Boolean) {
        operationsBinding?.button?.isVisible = visible
    }

    /**
     * Scrolls back to the first item with animation.
     */
    override fun showContent() {
        operationsBinding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Jumps to the top without animation, and only when content lies above the current position.
     */
    override fun hideProgress() {
        val recyclerView = operationsBinding?.recyclerView ?: return
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        }
    }

    companion object {}
}
