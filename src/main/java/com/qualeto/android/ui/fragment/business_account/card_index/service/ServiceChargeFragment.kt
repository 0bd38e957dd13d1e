/*
 * Shows a service charge status page whose description is filled with a service name supplied by
 * ServiceChargePresenter. The binding requires a button, a toolbar, a subtitle text and a status
 * page inside a root ConstraintLayout, and it fails with the first one that is missing. Back
 * navigation from both the toolbar and the button, and clicks on the subtitle, are passed to the
 * presenter rather than handled here.
 */
package com.qualeto.android.ui.fragment.business_account.card_index.service

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.card_index.service.ServiceChargePresenter
import com.qualeto.android.presentation.view.business_account.card_index.service.CardIndexServiceView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.ServiceChargeBinding
import app.ui.helpers.setPressFeedback
import moxy.presenter.InjectPresenter
import service.ServiceChargeArgs

class ServiceChargeFragment : BaseFragment<ServiceChargeBinding>(), CardIndexServiceView {

    @InjectPresenter
    lateinit var presenter: ServiceChargePresenter

    /**
     * The arguments are parsed into ServiceChargeArgs on first read; the presenter binder reads
     * value when it creates the presenter.
     */
    val navArgs = NavArgsLazy(ServiceChargeArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun showServiceName(name: String)
    {
        binding?.run {
            // The name is the string's only format argument; if there is no binding, the call is
            // skipped.
            statusPage.setDescription(getString(R.string.payment_success_pay_to_account_payment_for_account, name))
        }
    }

    // Inflates the layout and binds the views it is required to contain.
    override fun createViewBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup): ServiceChargeBinding {
        val view = inflater.inflate(2131558716, container, false)
        // id tracks the view currently being looked up, so the exception below reports the
        // resource name of the first one that is missing.
        var id = 2131362097
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362097)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364335
                val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364335)
                if (subtitle != null) {
                    id = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        // The same ConstraintLayout fills both the first and the third constructor
                        // slots.
                        return ServiceChargeBinding(layout, button, layout, toolbar, subtitle, statusPage)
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
            container.setPressFeedback()
            toolbar.setOnNavClickListener { presenter.onBackClick() }
            // The button and the toolbar's navigation share onBackClick, so both take the same
            // path in the presenter.
            button.setOnClickListener { presenter.onBackClick() }
            subtitle.setOnClickListener { presenter.onCardIndexInfoClicked() }
        }
    }
}
