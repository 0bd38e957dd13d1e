/*
 * Shows a card's requisites as a list and lets the user share them as plain text.
 * createViewBinding builds a RequisitesBinding after checking each required child view.
 * onViewCreated then wires the toolbar, insets, share button, list layout and touch handling. The
 * presenter calls showRequisites to fill the list and showMessage to open a share chooser, while
 * navigateTo, getShareButton and getRecyclerView expose binding views to RequisitesFragment2. All
 * of these read binding through a nullable cast, so before the view exists they return null or do
 * nothing.
 */
package com.qualeto.android.ui.fragment.card_account.requisites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import androidx.viewbinding.ViewBinding
import app.dispatch.RequisitesDelegateFactory
import app.flow.RequisitesBinding
import app.ui.base.RequisitesFragment2
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateUp
import app.paging.ViewFinder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.analytics.ShareScenario
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.card_account.requisites.RequisitesPresenter
import com.qualeto.android.presentation.view.card_account.requisites.CardRequisitesView
import com.qualeto.core.ui.widget.HiceToolbar
import moxy.presenter.InjectPresenter

class RequisitesFragment : RequisitesFragment2(), CardRequisitesView {

    @InjectPresenter
    lateinit var presenter: RequisitesPresenter

    /**
     * Only the toolbar's navigation icon changes here; no navigation takes place.
     */
    override fun navigateTo(navigationType: NavType) {
        (binding as RequisitesBinding?)?.toolbar?.setNavIcon(navigationType)
    }

    /**
     * Returns null while no binding exists, so callers get null when there is no view.
     */
    override fun getShareButton(): FloatingActionButton? {
        return (binding as RequisitesBinding?)?.shareButton
    }

    override fun getRecyclerView(): RecyclerView? {
        return (binding as RequisitesBinding?)?.recyclerView
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558566, null, false)
        // id tracks the lookup in progress, so the exception below names the first child that is
        // missing.
        var id = 2131362113
        val shareButton = ViewFinder.findChildViewById<FloatingActionButton>(view, 2131362113)
        if (shareButton != null) {
            id = 2131362438
            val contentLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, 2131362438)
            if (contentLayout != null) {
                // The root cast runs only after the share button and content layout are found, and
                // it throws ClassCastException if the inflated root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                id = 2131363547
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, 2131363547)
                if (recyclerView != null) {
                    id = 2131363579
                    val scrollView = ViewFinder.findChildViewById<NestedScrollView>(view, 2131363579)
                    if (scrollView != null) {
                        id = 2131364081
                        val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
                        if (toolbar != null) {
                            id = 2131364232
                            val requisitesText = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364232)
                            if (requisitesText != null) {
                                return RequisitesBinding(root, shareButton, contentLayout, recyclerView, scrollView, toolbar, requisitesText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as RequisitesBinding?)?.apply {
            shareButton.apply {
                toolbar.apply {
                    ViewHelper.setPressLift(this)
                    setOnNavClickListener { navigateUp() }
                }

                ViewHelper.applyInsetsUpdate(contentLayout, null, 0, 0, null, 31)
                ViewHelper.setRippleWithAlpha(shareButton, 2131166154, 14)
                // Both this button and the list's delegate callback route to
                // presenter.onShareClick.
                shareButton.setOnClickListener { presenter.onShareClick() }
            }

            // The layout manager is set here so the adapter given later in showRequisites can lay
            // out its rows.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The scroll view's touch listener calls onTouchDown on each ACTION_DOWN and returns
            // false, so the scroll view still handles the event itself.
            requisitesText.setOnClickListener { onRequisitesClick() }
            (binding as RequisitesBinding?)?.scrollView?.setOnTouchListener { _, e -> if (e.action == android.view.MotionEvent.ACTION_DOWN) onTouchDown(); false }
        }
    }

    override fun showMessage(requisitesCopyInfo: String) {
        val shareIntent: Intent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_TEXT, requisitesCopyInfo)
        // The share is tracked before the chooser opens, so it is counted even if the user cancels
        // the chooser.
        presenter.analytics.trackShare(ShareScenario.CARD_REQUISITES)
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    /**
     * Each call builds a new ListDelegationAdapter with copyItemList as its items and replaces the
     * previous adapter.
     */
    override fun showRequisites(copyItemList: List<com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem>) {
        (binding as RequisitesBinding?)?.recyclerView?.apply {
            // The delegates get three callbacks: a share request to the presenter, finishing the
            // current actionMode if one exists, and storing the value passed back in
            // actionCallback.
            adapter = ListDelegationAdapter(
                RequisitesDelegateFactory.createDelegate(
                    { presenter.onShareClick() },
                    { actionMode?.finish() },
                    { actionCallback = it },
                )
            ).apply { items = copyItemList }
        }
    }

}
