/*
 * Shows the success status page after an activation application, with a toolbar and one button
 * that hands the continue action to AccountingActivationSuccessPresenter. createBinding builds the
 * binding by hand and fails with the resource name of the first view it cannot find. onViewCreated
 * wires the toolbar back to onBackPressed and the button to the presenter. The presenter field is
 * filled by the Moxy binder in the same package, so it can only be used after Moxy has attached
 * it.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.success.AccountingActivationSuccessPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.success.AccountingActivationSuccessView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.ToolbarBinding
import app.ui.helpers.ViewHelper
import moxy.presenter.InjectPresenter

class AccountingActivationSuccessFragment : BaseFragment<ViewBinding>(), AccountingActivationSuccessView {

    /**
     * Assigned by PresenterFieldBinding.bind in the binder; reading it earlier throws, as for any
     * unset lateinit.
     */
    @InjectPresenter
    lateinit var presenter: AccountingActivationSuccessPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558530, container, false)
        var id = 2131362070
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = 2131364608
                if (ViewBindings.findChildViewById<StatusPageView>(view, id) != null) {
                    return ToolbarBinding(layout, button, layout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when no binding exists, leaving both listeners unset.
        val view = binding as ToolbarBinding? ?: return

        ViewHelper.setPressFeedback(view.content)

        view.toolbar.setOnNavClickListener { onBackPressed() }
        view.button.setOnClickListener { presenter.onContinuePressed() }
    }
}
