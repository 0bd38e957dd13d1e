/*
 * Shows a warning screen whose main button changes role on the presenter's command: showOperation
 * makes it repeat a given RepeatOperation, and closeWarning turns it into a close button. The
 * binding requires a button, a FailedToLoadPageView, a toolbar and a status page. onViewCreated
 * styles these views and sends toolbar navigation and taps on the FailedToLoadPageView to the
 * presenter. Every view method goes through binding?, so calls that arrive without a view do
 * nothing.
 */
package com.qualeto.android.ui.fragment.business_account.fns.warning

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter
import com.qualeto.android.presentation.view.business_account.fns.warning.FnsWarningView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.FnsBlockingWarningBinding
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter

class FnsBlockingWarningFragment : BaseFragment<FnsBlockingWarningBinding>(), FnsWarningView {

    @InjectPresenter
    lateinit var presenter: FnsBlockingWarningPresenter

    // Inflates the layout and binds the views it is required to contain.
    override fun createViewBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup): FnsBlockingWarningBinding {
        val view = inflater.inflate(2131558607, container, false)
        // id tracks the view being looked up, so the exception below reports the resource name of
        // the first view that is missing.
        var id = 2131362070
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362070)
        if (button != null) {
            id = 2131362640
            val failedToLoadPage = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
            if (failedToLoadPage != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        return FnsBlockingWarningBinding(view as ConstraintLayout, button, failedToLoadPage, toolbar, statusPage)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            toolbar.setPressLift()
            statusPage.setRippleWithAlpha()
            button.setRippleWithAlpha(2131166154)

            toolbar.setOnNavClickListener { presenter.onBackClicked() }
            // No listener is given to the button here; it gets one only in showOperation or
            // closeWarning.
            failedToLoadPage.setOnClickListener { presenter.onCancelClicked() }
        }
    }

    override fun setConfirmEnabled(setFadeVisible: Boolean) {
        // The flag goes to the FailedToLoadPageView, not to the button; nothing happens when there
        // is no binding.
        binding?.failedToLoadPage?.setFadeVisible(setFadeVisible)
    }

    override fun showOperation(operation: RepeatOperation) {
        binding?.run {
            button.setText(getString(R.string.repeat_operation_repeat))
            // The listener captures this operation; setting a new listener replaces the old one,
            // so the button acts on whatever showOperation or closeWarning set last.
            button.setOnClickListener { presenter.onPaymentClicked(operation) }
        }
    }

    override fun closeWarning() {
        binding?.run {
            button.setText(getString(R.string.close))
            // This replaces any repeat listener set by showOperation, so from now on the button
            // only calls onBackClicked.
            button.setOnClickListener { presenter.onBackClicked() }
        }
    }
}
