/*
 * Builds a screen as a fragment that creates its own view binding, links two collapsible sections,
 * a retry view and pull-to-refresh to a moxy presenter, and shows a paged list of Link items. The
 * presenter is built from the navigation arguments and calls back through the AcceptingView
 * methods, which mostly set visibility, listeners or expanded state on bound views. Every callback
 * reaches views through the nullable binding, so a call made while no binding exists changes
 * nothing. Clicks on list items and on the two buttons, and refresh or retry gestures, are passed
 * back to the presenter.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.view.ExpandableLayout
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.ItemQringLinkBinding
import databinding.ItemQringLinkCompactBinding
import databinding.UfkFragmentBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.preventRestoreWhenEmpty
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import app.ui.helpers.showDialog
import app.ui.helpers.toggleRotation
import agent.peltaria.ui.ItemInflater
import agent.peltaria.ui.LinkDiffCallback
import agent.peltaria.ui.LinkItemBinderSetup
import agent.peltaria.ui.LinkAdapter
import agent.peltaria.ui.ListItemInflater
import moxy.ktx.moxyPresenter
import spacing.SpacingProvider

/**
 * The base class receives the binding built by inflateBinding, and the presenter drives the screen
 * through the view interface.
 */
internal class AcceptingFragment : BaseFragment<UfkFragmentBinding>(), AcceptingView {

    /**
     * The factory lambda reads args only when it runs, so it does not matter that args is declared
     * below it.
     */
    val presenter by moxyPresenter { AcceptingPresenter(args) }

    val args by navArgs<AcceptingFragmentArgs>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): UfkFragmentBinding {
        // The layout is inflated unattached, and its root is later cast to ConstraintLayout for
        // the binding.
        val view = inflater.inflate(2131558726, parent, false)
        // Required child views are looked up one by one; the first missing one is reported below
        var missingId = 2131362042
        run {
            val button = ViewBindings.findChildViewById<IconButton>(view, 2131362042) ?: return@run
            missingId = 2131362122
            val button1 = ViewBindings.findChildViewById<IconButton>(view, 2131362122) ?: return@run
            missingId = 2131362454
            // Some lookups keep no result: they only check that the view exists, because the
            // binding constructor does not take them.
            ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131362454) ?: return@run
            missingId = 2131362631
            val layout = ViewBindings.findChildViewById<ExpandableLayout>(view, 2131362631) ?: return@run
            missingId = 2131362632
            val layout1 = ViewBindings.findChildViewById<ExpandableLayout>(view, 2131362632) ?: return@run
            missingId = 2131362640
            val failedToLoad = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640) ?: return@run
            missingId = 2131362725
            val group = ViewBindings.findChildViewById<Group>(view, 2131362725) ?: return@run
            missingId = 2131362999
            val arrow = ViewBindings.findChildViewById<ImageView>(view, 2131362999) ?: return@run
            missingId = 2131363000
            val arrow1 = ViewBindings.findChildViewById<ImageView>(view, 2131363000) ?: return@run
            missingId = 2131363262
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363262) ?: return@run
            missingId = 2131363533
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363533) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081) ?: return@run
            missingId = 2131364306
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364306) ?: return@run
            missingId = 2131364307
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364307) ?: return@run
            missingId = 2131364308
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364308) ?: return@run
            missingId = 2131364309
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364309) ?: return@run
            missingId = 2131364402
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364402) ?: return@run
            missingId = 2131364403
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364403) ?: return@run
            missingId = 2131364435
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364435) ?: return@run
            missingId = 2131364436
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364436) ?: return@run
            missingId = 2131364437
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364437) ?: return@run
            missingId = 2131364438
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364438) ?: return@run
            missingId = 2131364460
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364460) ?: return@run
            missingId = 2131364558
            val firstText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364558) ?: return@run
            missingId = 2131364564
            val secondText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364564) ?: return@run
            missingId = 2131364637
            val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, 2131364637) ?: return@run
            // This return leaves inflateBinding itself, so the code after run is reached only when
            // some lookup returned null and jumped out with return@run.
            return UfkFragmentBinding(
                view as ConstraintLayout,
                button,
                button1,
                layout,
                layout1,
                failedToLoad,
                group,
                arrow,
                arrow1,
                scrollView,
                recyclerView,
                toolbar,
                firstText,
                secondText,
                refreshHeader,
            )
        }
        // getResourceName turns the numeric id into its resource name for the error message; it
        // throws Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                currentFlow.onBackPressed()
            }
            scrollView.setDefaultRipple()
            // At setup both arrows are aligned with the current expanded state using false as the
            // second argument, while the click handlers pass true.
            arrow.toggleRotation(layout.isExpanded, false)
            secondText.setOnClickListener {
                // Both header clicks scroll to the same point, the bottom edge of firstText,
                // before toggling their own section.
                scrollView.smoothScrollTo(0, firstText.bottom)
                layout1.toggle()
                arrow1.toggleRotation(layout1.isExpanded, true)
            }
            arrow1.toggleRotation(layout1.isExpanded, false)
            // firstText controls layout and arrow, while secondText controls layout1 and arrow1;
            // each handler toggles first and then reads isExpanded so the arrow matches the new
            // state.
            firstText.setOnClickListener {
                scrollView.smoothScrollTo(0, firstText.bottom)
                layout.toggle()
                arrow.toggleRotation(layout.isExpanded, true)
            }
            failedToLoad.setOnClickListener {
                // Retry calls setup again with the same args.demands that were passed to the
                // presenter.
                presenter.setup(args.demands)
            }
            refreshHeader.setOnRefreshListener {
                // A pull-to-refresh calls bindAccessToken; the refresh indicator is stopped only
                // when the presenter calls hideProgress.
                presenter.bindAccessToken()
            }
        }
    }

    /**
     * Each call builds a new adapter and replaces the RecyclerView's adapter, and the click
     * callback passes the tapped Link to the presenter.
     */
    override fun showLinks(isEdit: Boolean, links: LiveData<PagedList<Link>>) {
        binding?.apply {
            val linksAdapter = createAdapter(isEdit) {
                presenter.onClickItem(it)
            }
            linksAdapter.preventRestoreWhenEmpty()
            recyclerView.adapter = linksAdapter
            // Observing with viewLifecycleOwner ties delivery of pages to the view's lifetime;
            // each new PagedList is diffed with LinkDiffCallback by submitList.
            links.observe(viewLifecycleOwner, linksAdapter::submitList)
        }
    }

    override fun showCopied(amount: String) {
        // The listener captures amount, so a later call replaces it and the click then uses the
        // newer value.
        binding?.button1?.setOnClickListener {
            presenter.onCopyClick(amount)
        }
    }

    override fun showError(amount: String) {
        // Same pattern as showCopied: the button's click sends the most recently given amount to
        // acceptPayment.
        binding?.button?.setOnClickListener {
            presenter.acceptPayment(amount)
        }
    }

    override fun showAcceptedDialog() {
        binding?.apply {
            // Both sections are toggled with (true, false), and the arrows are then aligned with
            // whatever expanded state results.
            layout.toggle(true, false)
            layout1.toggle(true, false)
            arrow.toggleRotation(layout.isExpanded, false)
            arrow1.toggleRotation(layout1.isExpanded, false)
        }
    }

    override fun showSuccess() {
        showDialog(
            titleId = 2132018938,
            messageId = 2132018937,
            positiveButtonId = 2132019461,
            onConfirmListener = {
                currentFlow.onBackPressed()
            },
        )
    }

    override fun openLinkDetail(link: Link) {
        navigateWithSlideTop(ToLinkDetailDirections(link))
    }

    /**
     * The adapter has two delegates: the first matches any item that is a Link, and the second
     * uses a SpacingProvider as its matcher; each has its own LinkItemBinderSetup built with the
     * same isEdit and click callback.
     */
    private fun createAdapter(isEdit: Boolean, onClickItem: (Link) -> Unit): LinkAdapter {
        return LinkAdapter(
            LinkDiffCallback(),
            DelegateAdapter(
                { inflater, parent -> ItemQringLinkBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Link },
                LinkItemBinderSetup(isEdit, onClickItem),
                ListItemInflater,
            ),
            DelegateAdapter(
                { inflater, parent -> ItemQringLinkCompactBinding.inflate(inflater, parent, false) },
                SpacingProvider(),
                LinkItemBinderSetup(isEdit, onClickItem),
                ItemInflater,
            ),
        )
    }

    override fun setLoading(value: Boolean) {
        // The failed-to-load view is faded in when value is true and faded out when it is false.
        binding?.failedToLoad?.setFadeVisible(value)
    }

    override fun setAcceptEnabled(isEditMode: Boolean) {
        // The whole Group's visibility follows isEditMode, so all the views in the group are shown
        // or hidden together.
        binding?.group?.isVisible = isEditMode
    }

    override fun navigateBack() {
        binding?.failedToLoad?.also {
            // This callback only turns on the progress bar inside the failed-to-load view; it does
            // not navigate.
            it.setVisibleProgressBar(true)
        }
    }

    override fun hideProgress() {
        // Ends the refresh animation started by the pull gesture.
        binding?.refreshHeader?.stopRefreshing()
    }
}
