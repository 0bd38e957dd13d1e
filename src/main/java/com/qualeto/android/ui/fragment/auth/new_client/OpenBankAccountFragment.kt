/*
 * Shows an account-opening page with a toolbar, a status page view and a primary button, with an
 * OpenBankAccountPresenter injected by Moxy. A button press reports to
 * presenter.onOpenAccountClicked. The presenter replies through showNewClient, which moves on to
 * the create-password destination. The binding is read as a nullable OpenBankAccountBinding, so
 * wiring is skipped when there is no view.
 */
package com.qualeto.android.ui.fragment.auth.new_client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeto.android.presentation.presenter.auth.new_client.OpenBankAccountPresenter
import com.qualeto.android.presentation.view.auth.new_client.NewClientView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import navigation.createpassword.ToCreatePasswordDirections
import databinding.OpenBankAccountBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateWithSlideTop
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import app.paging.ViewFinder

class OpenBankAccountFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), NewClientView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as OpenBankAccountBinding?)?.apply {
            toolbar.apply {
                ViewHelper.setPressLift(this)
                // The toolbar's navigation button goes straight up the back stack without
                // involving the presenter.
                setOnNavClickListener { navigateUp() }
            }
            ViewHelper.setDefaultBackground(root)
            button.setOnClickListener {
                presenter.onOpenAccountClicked()
            }
        }
    }

    /**
     * Three children are required, and the status page view is only checked for existence and is
     * not kept in the binding. The first one missing ends in a NullPointerException that names its
     * resource.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558645, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131362074
        val button = ViewFinder.findChild(view, 2131362074) as PrimaryButton?
        if (button != null) {
            id = 2131364081
            val toolbar = ViewFinder.findChild(view, 2131364081) as HiceToolbar?
            if (toolbar != null) {
                id = 2131364608
                if ((ViewFinder.findChild(view, 2131364608) as StatusPageView?) != null) {
                    return OpenBankAccountBinding(view as ConstraintLayout, button, toolbar)
                }
            }
        }
        // id still holds the lookup that failed, so the reported name is the missing child's.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showNewClient() {
        // The presenter reaches this through NewClientView once the open-account press has been
        // handled.
        navigateWithSlideTop(ToCreatePasswordDirections(0))
    }

    @InjectPresenter
    lateinit var presenter: OpenBankAccountPresenter
}
