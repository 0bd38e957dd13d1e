/*
 * Shows a business account's requisites as a list and lets the user share them. createViewBinding
 * builds the binding by hand, and onViewCreated wires the toolbar, share button, button bar and a
 * multi-delegate adapter. The presenter then pushes rows through showRequisites and text to share
 * through showMessage. Every member reads the binding as nullable, so calls made before the view
 * exists, or after it is gone, do nothing.
 */
package com.qualeto.android.ui.fragment.business_account.requisites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.RequisitesFragment2
import bindingdelegation.ViewBindingAdapterDelegate
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ShareScenario
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import com.qualeto.android.presentation.view.business_account.requisites.RequisitesView
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import app.flow.RequisitesBinding2
import moxy.presenter.InjectPresenter
import requisitesadapter.AccountBinder
import requisitesadapter.AccountBindingFactory
import requisitesadapter.AccountTypeMatcher
import requisitesadapter.AccountViewInflater
import requisitesadapter.DividerBinder
import requisitesadapter.DividerBindingFactory
import requisitesadapter.DividerTypeMatcher
import requisitesadapter.DividerViewInflater
import requisitesadapter.FooterBinder
import requisitesadapter.FooterBindingFactory
import requisitesadapter.FooterClickHandler
import requisitesadapter.FooterTypeMatcher
import requisitesadapter.FooterViewInflater
import app.dispatch.RequisitesAdapter
import app.dispatch.RequisitesItemDiffCallback
import requisitesadapter.TitleBinder
import requisitesadapter.TitleBindingFactory
import app.dispatch.TitleTypeMatcher
import app.dispatch.TitleViewInflater
import requisitesadapter.requisiteItemDelegate
import requisitesui.FooterActionHandler
import requisitesui.NavClickListener
import requisitesui.RequisiteClickHandler
import requisitesui.RequisiteCopyHandler
import requisitesui.RequisiteLongClickHandler
import requisitesui.ScrollCallback
import requisitesui.SecondButtonClickListener
import app.otp.doOnScroll
import app.ui.helpers.setDefaultBackground
import app.otp.setupButtonBar
import app.otp.setupRecyclerView
import app.otp.setupScrollBehavior
import app.otp.setupToolbar
import app.paging.ViewFinder

class RequisitesFragment : RequisitesFragment2(), RequisitesView {

    @InjectPresenter
    lateinit var presenter: RequisitesPresenter

    /**
     * Only changes the toolbar's navigation icon. When there is no binding, the call is dropped.
     */
    override fun navigateTo(type: NavType) {
        (binding as RequisitesBinding2?)?.toolbar?.setNavIcon(type)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The view is inflated without a parent and never attached, so the parent argument goes
        // unused. The root must be a ConstraintLayout, or the cast below throws.
        val view = inflater.inflate(R.layout.fragment_requisites, null, false)
        // id always holds the view currently being looked up, so the error names the first missing
        // one. For example, if the floating button is found but the button bar is not, id is
        // R.id.buttonBar and the message names that resource.
        var id = R.id.floatingButton
        val floatingButton = ViewFinder.findChild(view, R.id.floatingButton) as FloatingActionButton?
        if (floatingButton != null) {
            id = R.id.buttonBar
            val buttonBar = ViewFinder.findChild(view, R.id.buttonBar) as ButtonBar?
            if (buttonBar != null) {
                val root = view as ConstraintLayout
                id = R.id.recyclerView
                val recyclerView = ViewFinder.findChild(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChild(view, R.id.toolbar) as HiceToolbar?
                    if (toolbar != null) {
                        // Reached only when all four children exist.
                        return RequisitesBinding2(root, floatingButton, buttonBar, recyclerView, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getShareButton(): FloatingActionButton? {
        // This getter and the one below return null while there is no binding.
        return (binding as RequisitesBinding2?)?.floatingButton
    }

    override fun getRecyclerView(): RecyclerView? {
        return (binding as RequisitesBinding2?)?.recyclerView
    }

    override fun showMessage(text: String) {
        // Sends the text to any app that accepts plain text, through a system chooser. The share
        // is tracked before the chooser opens, so it is counted even if the user cancels.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        presenter.shareAnalytics.trackShare(ShareScenario.ACCOUNT_REQUISITES)
        startActivity(Intent.createChooser(intent, ""))
    }

    override fun onPause() {
        super.onPause()
        // Ends any open action mode so it does not outlive the paused screen. The safe call skips
        // this when no callback exists.
        actionCallback?.finishActionMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as RequisitesBinding2?)?.run {
            toolbar.setupToolbar()
            toolbar.setOnNavClickListener(NavClickListener(0, this@RequisitesFragment))

            with(floatingButton) {
                setDefaultBackground()
                setOnClickListener {
                    // Tapping the share button only notifies the presenter, which decides what
                    // happens next.
                    presenter.onAddNewClicked()
                }
            }

            recyclerView.doOnScroll(ScrollCallback(0, this))
            buttonBar.setupButtonBar()
            buttonBar.setOnSecondClickListener(SecondButtonClickListener(0, this@RequisitesFragment))
            recyclerView.setupRecyclerView()
            // List setup and scroll behavior are applied before the adapter is set further down.
            recyclerView.setupScrollBehavior()

            // The same click, long-click and copy handlers serve both requisite rows and account
            // rows, so the two row kinds react alike.
            val onRequisiteClick = RequisiteClickHandler(0, this@RequisitesFragment)
            val onRequisiteLongClick = RequisiteLongClickHandler(0, this@RequisitesFragment)
            val onRequisiteCopy = RequisiteCopyHandler(0, this@RequisitesFragment)
            val onFooterAction = FooterActionHandler(0, this@RequisitesFragment)

            // One delegate per kind of list item
            val adapter = RequisitesAdapter(RequisitesItemDiffCallback())
            // Each delegate below handles one kind of row: titles, requisites, accounts, dividers
            // and footers. All of them are registered before the adapter is attached to the list.
            val delegatesManager = adapter.delegatesManager
            delegatesManager.addDelegate(
                ViewBindingAdapterDelegate(TitleBindingFactory(0), TitleTypeMatcher(3, 0), TitleBinder(0), TitleViewInflater)
            )
            delegatesManager.addDelegate(requisiteItemDelegate(onRequisiteClick, onRequisiteLongClick, onRequisiteCopy))
            delegatesManager.addDelegate(
                ViewBindingAdapterDelegate(
                    AccountBindingFactory(0),
                    AccountTypeMatcher(3, 0),
                    AccountBinder(onRequisiteClick, onRequisiteLongClick, onRequisiteCopy, 0),
                    AccountViewInflater
                )
            )
            delegatesManager.addDelegate(
                ViewBindingAdapterDelegate(DividerBindingFactory(0), DividerTypeMatcher(3, 0), DividerBinder(0), DividerViewInflater)
            )
            // The footer click handler receives the adapter itself along with the footer action
            // handler.
            val footerClickHandler = FooterClickHandler(0, adapter, onFooterAction)
            delegatesManager.addDelegate(
                ViewBindingAdapterDelegate(
                    FooterBindingFactory(0),
                    FooterTypeMatcher(3, 0),
                    FooterBinder(0, footerClickHandler),
                    FooterViewInflater
                )
            )
            recyclerView.adapter = adapter
        }
    }

    override fun showRequisites(items: List<IRequisitesItem>) {
        // Uses a safe cast, so items are dropped rather than kept for later when there is no
        // binding or when onViewCreated has not yet attached the adapter.
        val adapter = (binding as RequisitesBinding2?)?.recyclerView?.adapter
        (adapter as? RequisitesAdapter)?.setItems(items)
    }
}
