/*
 * Shows the outcome of a request and lets the user open the returned Uri. createViewBinding
 * inflates the layout and builds a CurrencyRepository binding only when every required child view
 * is present. onViewCreated then wires the toolbar's back navigation and the button's ripple. The
 * presenter fills the screen through showShareResult, which sets the button's text and click
 * action plus the title and subtitle. Every view access goes through a nullable cast of binding,
 * so calls made while no view exists do nothing.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.status

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import android.content.ActivityNotFoundException
import android.content.Intent
import app.ui.helpers.navigateUp
import com.qualeto.android.R
import app.flow.CurrencyRepository
import androidx.navigation.NavArgsLazy
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.status.FpsRequestStatusPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.status.Me2MeStatusView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import renvivex.FpsRequestStatusFragmentArgs
import moxy.presenter.InjectPresenter

class FpsRequestStatusFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), Me2MeStatusView {

    /**
     * Set by the Moxy binder through bind; it is lateinit, so reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: FpsRequestStatusPresenter

    /**
     * Parsed lazily on the first access to value, which the binder makes when it creates the
     * presenter.
     */
    val args = NavArgsLazy(FpsRequestStatusFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558617, null, false)
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that first missing view.
        var id = 2131361981
        val button = ViewFinder.findChildViewById<PrimaryButton>(view, 2131361981)
        if (button != null) {
            id = 2131362752
            // The two guidelines are only checked for presence; they are not passed to the
            // binding.
            if (ViewFinder.findChildViewById<Guideline>(view, 2131362752) != null) {
                id = 2131362755
                if (ViewFinder.findChildViewById<Guideline>(view, 2131362755) != null) {
                    id = 2131364081
                    val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
                    if (toolbar != null) {
                        id = 2131364491
                        val subtitle = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364491)
                        if (subtitle != null) {
                            id = 2131364492
                            val title = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364492)
                            if (title != null) {
                                // The root cast expects the layout's top view to be a
                                // ConstraintLayout; any other type throws ClassCastException.
                                return CurrencyRepository(view as ConstraintLayout, button, toolbar, subtitle, title)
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
        (binding as CurrencyRepository?)?.apply {
            toolbar.apply { ViewHelper.setPressLift(this); setOnNavClickListener { navigateUp() } }
            ViewHelper.setRippleWithAlpha(button, 2131166154, 14)
        }
    }

    /**
     * qrUri is the bank's link, which the button opens; operationId (the bank's name) goes into the
     * subtitle and the fallback dialog.
     */
    override fun showShareResult(operationId: String, qrUri: Uri) {
        (binding as CurrencyRepository?)?.apply {
            button.apply {
                // Each call replaces the button's text and click listener, so only the latest
                // operationId and Uri are used.
                setText(getString(2132018111))
                // Opens the bank's link; with nothing to open it, the dialog of the hub's ViewCallbackAction 10.
                setOnClickListener {
                    // When no installed activity handles ACTION_VIEW for this Uri, startActivity
                    // throws ActivityNotFoundException, and the info dialog shown instead carries
                    // operationId in its message.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, qrUri))
                    } catch (e: ActivityNotFoundException) {
                        showInfoDialog(titleRes = R.string.card_account__sbp_deposit_status,
                            messageText = getString(R.string.card_account__deposit_by_phone_copy_balloon, operationId))
                    }
                }
            }

            title.setText(getString(2132018115))
            // operationId is the format argument of the subtitle string.
            subtitle.setText(getString(2132018114, operationId))
        }
    }
}
