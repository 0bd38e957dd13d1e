/*
 * Shows the DontServe status page with a toolbar and one button. createBinding builds the binding
 * by hand and fails with the name of the first view it cannot find. onViewCreated wires the
 * toolbar back and routes the button to DontServePresenter.onContinuePressed. When hideProgress is
 * called through DontServeView, the fragment leaves for the navigation start destination, so the
 * button reaches navigation only by way of the presenter.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.dont_serve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServePresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServeView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.DontServeBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateToStartDestinationFinally
import moxy.presenter.InjectPresenter

class DontServeFragment : BaseFragment<ViewBinding>(), DontServeView {

    /**
     * Set by DontServeFragment$$PresentersBinder; it must not be read before Moxy binds it.
     */
    @InjectPresenter
    lateinit var presenter: DontServePresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558597, container, false)
        var id = 2131362070
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = 2131364608
                if (ViewBindings.findChildViewById<StatusPageView>(view, id) != null) {
                    return DontServeBinding(layout, button, layout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, neither listener is set.
        val view = binding as DontServeBinding? ?: return

        ViewHelper.setPressFeedback(view.content)

        view.toolbar.setOnNavClickListener { onBackPressed() }
        view.button.setOnClickListener { presenter.onContinuePressed() }
    }

    /**
     * hideProgress serves as the exit: each call navigates to the start destination instead of
     * hiding anything.
     */
    override fun hideProgress() = navigateToStartDestinationFinally()
}
