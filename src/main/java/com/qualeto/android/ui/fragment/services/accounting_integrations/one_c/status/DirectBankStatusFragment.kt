/*
 * Shows the result of a direct bank integration on a status page and lets the user move on from
 * it. inflateBinding checks for the button, the toolbar and the status page, and fails with the
 * missing view's resource name. The screen's arguments are read lazily through navArgs, and the
 * binder passes them to the presenter. The presenter then calls setIntegrationEnabled to fill in
 * the text, or showSettings to move on. All user exits are sent to presenter.renderState.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status.DirectBankStatusPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status.DirectBankStatusView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.paging.ViewFinder
import androidx.activity.addCallback as addEnabledCallback
import databinding.DirectBankStatusBinding
import app.ui.directbank.DirectBankStatusFragmentArgs
import app.ui.directbank.ToDirectBankControl
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter
import androidx.navigation.NavArgsLazy
import app.ui.screen.BaseFragment

class DirectBankStatusFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), DirectBankStatusView {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // id follows the view currently being looked up, so the exception below names the first
        // one that was not found.
        val view = inflater.inflate(2131558592, container, false)
        var id = 2131362070
        val button = ViewFinder.findChild<PrimaryButton>(view, 2131362070)
        if (button != null) {
            id = 2131364081
            val toolbar = ViewFinder.findChild<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364608
                val statusPage = ViewFinder.findChild<StatusPageView>(view, 2131364608)
                if (statusPage != null) {
                    // The root is cast only after all three children are found; a root that is not
                    // a ConstraintLayout throws ClassCastException.
                    return DirectBankStatusBinding(view as ConstraintLayout, button, toolbar, statusPage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @InjectPresenter
    lateinit var presenter: DirectBankStatusPresenter

    /**
     * The arguments are parsed on the first read of value and cached after that; null arguments
     * throw IllegalStateException at that first read.
     */
    @JvmField
    val navArgs = NavArgsLazy(DirectBankStatusFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Does nothing when binding is null. Otherwise enabled picks the first string of both the
     * title pair and the description pair, and disabled picks the second.
     */
    override fun setIntegrationEnabled(enabled: Boolean) {
        (binding as DirectBankStatusBinding?)?.apply {
            with(statusPage) {
                title = getString(if (enabled) 2132017753 else 2132017754)
                description = getString(if (enabled) 2132017749 else 2132017750)
            }
        }
    }

    override fun showSettings(settings: Settings) {
        // The settings travel inside the directions object to the next destination.
        navigateActionFinallyIfExists(ToDirectBankControl(settings))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // With a null binding the apply that follows skips every listener, including the back
        // callback.
        super.onViewCreated(view, savedInstanceState)
        (binding as DirectBankStatusBinding?)?.apply {

            with(toolbar) {
                setPressLift()

                // Toolbar navigation, the button and system back all call renderState, so every
                // exit path behaves the same way.
                setOnNavClickListener { presenter.renderState() }
            }

            root.setRippleWithAlpha()

            button.setOnClickListener { presenter.renderState() }
            // The callback is registered enabled and tied to the view lifecycle, so system back
            // calls renderState until the view is destroyed. If activity is null, no callback is
            // added.
            activity?.onBackPressedDispatcher?.addEnabledCallback(viewLifecycleOwner) {
                presenter.renderState()
            }
        }
    }

}
