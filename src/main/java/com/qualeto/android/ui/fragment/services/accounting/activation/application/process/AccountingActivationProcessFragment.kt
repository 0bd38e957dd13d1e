/*
 * Shows a status page for an application being processed, with a toolbar and one button, and
 * builds its view binding by hand. createBinding inflates the layout and checks that the button,
 * the toolbar and the status page exist. onViewCreated then adds press feedback to the content. It
 * also wires the toolbar to go back and the button to return to the navigation start destination.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.AccountingActivationProcessBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateToStartDestinationFinally
class AccountingActivationProcessFragment : BaseFragment<ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558536, container, false)
        // id is reassigned before each lookup, so on failure the exception below names the first
        // view that could not be found.
        var id = 2131362070
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = 2131364608
                if (ViewBindings.findChildViewById<StatusPageView>(view, id) != null) {
                    // The root layout fills both the root and the content slots; the status page
                    // is only checked for, not kept.
                    return AccountingActivationProcessBinding(layout, button, layout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, the listeners are never set.
        val view = binding as AccountingActivationProcessBinding? ?: return

        ViewHelper.setPressFeedback(view.content)

        view.toolbar.setOnNavClickListener { onBackPressed() }
        view.button.setOnClickListener { navigateToStartDestinationFinally() }
    }
}
