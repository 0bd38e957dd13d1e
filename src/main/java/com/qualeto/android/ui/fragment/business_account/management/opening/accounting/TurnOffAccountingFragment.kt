/*
 * Presents a two-choice screen whose toolbar navigation and two buttons are forwarded to
 * TurnOffAccountingPresenter. The presenter is built by moxy from the navigation arguments and one
 * Koin dependency. The presenter decides what each choice leads to. It reports back through
 * showConfirmation, which navigates to the opening confirmation with the data it receives.
 * createBinding inflates the layout and fails fast if any required view is missing.
 */
package com.qualeto.android.ui.fragment.business_account.management.opening.accounting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.business_account.management.opening.accounting.TurnOffAccountingPresenter
import com.qualeto.android.presentation.view.business_account.management.opening.accounting.AccountingView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import app.flow.TurnOffAccountingBinding
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressFeedback
import moxy.ktx.moxyPresenter
import app.account.nav.ToOpeningConfirmation
import org.koin.android.ext.android.get
import args.TurnOffAccountingFragmentArgs
import androidx.viewbinding.ViewBindings

class TurnOffAccountingFragment : BaseFragment<TurnOffAccountingBinding>(), AccountingView {

    private val args: TurnOffAccountingFragmentArgs by navArgs()

    /**
     * Created lazily on first access, so args must already be present in the fragment's arguments.
     */
    val presenter: TurnOffAccountingPresenter by moxyPresenter {
        TurnOffAccountingPresenter(args, get())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TurnOffAccountingBinding {
        val view = inflater.inflate(R.layout.turn_off_accounting, container, false)
        // Every looked-up view is required; a missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val textButton = ViewBindings.findChildViewById<View>(view, 2131361992) as TextButton? ?: missing(2131361992)
        val primaryButton = ViewBindings.findChildViewById<View>(view, 2131362070) as PrimaryButton? ?: missing(2131362070)
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar? ?: missing(2131364081)
        // The StatusPageView is checked for presence only and is not stored in the binding.
        ViewBindings.findChildViewById<View>(view, 2131364608) as StatusPageView? ?: missing(2131364608)
        return TurnOffAccountingBinding(view as ConstraintLayout, toolbar, primaryButton, textButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, none of the click handlers are attached.
        val binding = this.binding ?: return
        binding.root.setPressFeedback()
        binding.toolbar.setOnNavClickListener { presenter.onBackPressed() }
        // button reports the negative choice and yes the positive one; the presenter decides what
        // follows each.
        binding.button.setOnClickListener { presenter.onNegativeClicked() }
        binding.yes.setOnClickListener { presenter.onPositiveClicked() }
    }

    override fun showConfirmation(data: ConfirmationData, confirmationId: String, currencies: Array<String>) {
        // The parameters are non-null here, so they go straight into the navigation action without
        // further checks.
        navigateWithSlideTop(ToOpeningConfirmation(data, confirmationId, currencies))
    }
}
