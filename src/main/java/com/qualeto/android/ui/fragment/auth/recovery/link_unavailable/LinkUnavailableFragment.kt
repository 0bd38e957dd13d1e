/*
 * Builds and drives the screen shown when a recovery link can no longer be used. inflateBinding
 * checks the layout for its required views and wraps them in a LinkUnavailableBinding, and
 * onViewCreated wires the toolbar and the main button. A button click goes to the presenter, which
 * answers through setRetryVisible, goToCodeSent or closeScreen. Those view methods reach the views
 * only through the binding and do nothing when it is null.
 */
package com.qualeto.android.ui.fragment.auth.recovery.link_unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter
import com.qualeto.android.presentation.view.auth.recovery.link_unavailable.LinkUnavailableView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressFeedback
import app.ui.helpers.showDialog
import layouts.LinkUnavailableBinding
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

class LinkUnavailableFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), LinkUnavailableView {

    @InjectPresenter
    lateinit var presenter: LinkUnavailablePresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Views are looked up in a fixed order, and missingId is moved forward before each lookup,
        // so a failed check names exactly the absent view. For example, with the button present
        // and the toolbar absent, missingId is R.id.toolbar when the checks fall through, and the
        // message names that resource.
        val view = inflater.inflate(R.layout.fragment_link_unavailable, container, false)
        // Id of the view that was looked up last, reported when it is missing
        var missingId = R.id.button
        val button = ViewFinder.findChildViewById<PrimaryButton>(view, R.id.button)
        if (button != null) {
            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException here instead of the missing-view error.
            val layout = view as ConstraintLayout
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.view_status_page
                // The status page is only checked for presence; it is not kept in the binding.
                if (ViewFinder.findChildViewById<StatusPageView>(view, R.id.view_status_page) != null) {
                    return LinkUnavailableBinding(layout, button, layout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as LinkUnavailableBinding?)?.apply {
            layout.setPressFeedback()

            toolbar.setOnNavClickListener { navigateUp() }

            // The click carries no data; the presenter replies through the view methods below.
            button.setOnClickListener {
                presenter.onButtonClick()
            }
        }
    }

    /**
     * Only enables or disables the button; its visibility is left unchanged.
     */
    override fun setRetryVisible(enabled: Boolean) {
        (binding as LinkUnavailableBinding?)?.button?.isEnabled = enabled
    }

    override fun closeScreen() {
        // Confirming finishes the whole activity, not just this fragment.
        showDialog(
            titleId = R.string.dialog_title_warning,
            messageId = R.string.dialog_message_warning,
            positiveButtonId = R.string.dialog_button_close,
            onConfirmListener = { requireActivity().finish() }
        )
    }

    override fun goToCodeSent() {
        // Navigates with the action-only direction to_next_step, so no arguments travel with it.
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.to_next_step))
    }

}
