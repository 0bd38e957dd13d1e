/*
 * Shows a status screen after an account closing, and sends every exit from it to account
 * selection with the main payment form type and all accounts. createBinding inflates the layout
 * and checks that its views are present. onViewCreated then routes the toolbar's navigation click,
 * the button and the system back press to openAccountSelection.
 */
package com.qualeto.android.ui.fragment.business_account.management.closing.progress

import androidx.activity.addCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.ClosingProgressBinding
import app.ui.helpers.setPressFeedback
import app.navigation2.AccountSelectionAction as AccountSelectionArgs
import app.ui.helpers.navigateWithSlideTop
import androidx.viewbinding.ViewBindings

class ClosingProgressFragment : BaseFragment<ClosingProgressBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ClosingProgressBinding {
        val view = inflater.inflate(R.layout.closing_progress, container, false)
        // Every looked-up view is required; a missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById<View>(view, 2131362051) as PrimaryButton? ?: missing(2131362051)
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar? ?: missing(2131364081)
        // The StatusPageView is only checked for presence; it is not stored in the binding.
        ViewBindings.findChildViewById<View>(view, 2131364608) as StatusPageView? ?: missing(2131364608)
        return ClosingProgressBinding(view as ConstraintLayout, button, toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, nothing is wired, including the back handler.
        this.binding?.apply {
            root.setPressFeedback()
            toolbar.setOnNavClickListener({ openAccountSelection() })
            button.setOnClickListener { openAccountSelection() }
            // The back callback uses the parent fragment's activity dispatcher, with this fragment
            // as lifecycle owner, so it is active only while this fragment is started and is
            // dropped when it is destroyed; with no parent or no activity, back is not
            // intercepted.
            parentFragment?.activity?.onBackPressedDispatcher?.let { dispatcher ->
                dispatcher.addCallback(this@ClosingProgressFragment) { openAccountSelection() }
            }
        }
    }

    fun openAccountSelection() {
        // The two trailing nulls are passed through unchanged to AccountSelectionAction.
        navigateWithSlideTop(AccountSelectionArgs(PaymentForms.Type.MAIN, AccountSelectionType.ALL, null, null))
    }

}
