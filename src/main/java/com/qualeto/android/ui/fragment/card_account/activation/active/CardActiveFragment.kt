/*
 * Shows the card-activation status page with a next button and a manual-activation button, and
 * takes its wallet behaviour from WalletBaseFragment. createBinding gathers the child views into a
 * CardActiveBinding, or throws with the id of the missing one. The image and back getters hand
 * parts of the binding to the base class. Moxy injects the presenter that the generated binder
 * builds, and the presenter drives the screen through the view callbacks. onViewCreated sets the
 * first click listeners and showActivated later replaces them, so what a tap does depends on
 * whether showActivated has run.
 */
package com.qualeto.android.ui.fragment.card_account.activation.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.args.PinCodeFragmentArgs
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.activation.active.CardActivePresenter
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.activation.active.ActiveActivationView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateToStartDestinationFinally
import app.ui.helpers.setPressFeedback
import layouts.CardActiveBinding
import moxy.presenter.InjectPresenter
import app.paging.ViewFinder
import app.wallet.fragment.WalletBaseFragment

/**
 * Most overrides cast the base class's ViewBinding to CardActiveBinding and treat null as having
 * no views.
 */
class CardActiveFragment : WalletBaseFragment<androidx.viewbinding.ViewBinding>(), ActiveActivationView {

    /**
     * The generated presenters binder assigns this field. Reading it before then throws, because
     * the field is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: CardActivePresenter

    /**
     * The args are resolved lazily: the binder reads them while building the presenter, and the
     * next button passes them to onNextClick.
     */
    val navArgs: PinCodeFragmentArgs by navArgs()

    override fun getWalletPresenter(): WalletBaseMvpPresenter<*>? = presenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558555, null, false)
        // Each lookup records its id first, so a missing view can be reported by name below.
        var id = 2131361975
        // A null lookup's return@run jumps to the throw below. Returning the binding leaves
        // createBinding, since run is inline.
        run {
            val secondaryImage = ViewFinder.findChildView(view, id) as AppCompatImageView? ?: return@run
            id = 2131361976
            val backButton = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131361977
            val primaryImage = ViewFinder.findChildView(view, id) as AppCompatImageView? ?: return@run
            id = 2131361993
            val manualActivationButton = ViewFinder.findChildView(view, id) as TextButton? ?: return@run
            id = 2131362097
            val nextButton = ViewFinder.findChildView(view, id) as SecondaryButton? ?: return@run
            // The root is cast rather than looked up. It is passed twice below: as the binding's
            // root and as its rootLayout field.
            val rootLayout = view as ConstraintLayout
            id = 2131364081
            val toolbar = ViewFinder.findChildView(view, id) as HiceToolbar? ?: return@run
            id = 2131364608
            val statusPageView = ViewFinder.findChildView(view, id) as StatusPageView? ?: return@run
            return CardActiveBinding(
                rootLayout,
                secondaryImage,
                backButton,
                primaryImage,
                manualActivationButton,
                nextButton,
                rootLayout,
                toolbar,
                statusPageView,
            )
        }
        // Reports the last id assigned, which belongs to the view whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * These getters return null when there is no binding.
     */
    override fun getSecondaryButton(): ImageView? {
        return (binding as CardActiveBinding?)?.secondaryImage
    }

    override fun getPrimaryButton(): ImageView? {
        return (binding as CardActiveBinding?)?.primaryImage
    }

    override fun getBackButton(): View? {
        return (binding as CardActiveBinding?)?.backButton
    }

    /**
     * The manual button is made visible whether enabled is true or false; enabled only chooses
     * which instruction text the status page shows.
     */
    override fun setActivateButtonEnabled(enabled: Boolean) {
        val binding = this.binding as CardActiveBinding?
        binding?.manualActivationButton?.isVisible = true
        binding?.statusPageView?.setDescription(
            if (enabled) {
                getString(R.string.order_card_active_instruction_enabled_text)
            } else {
                getString(R.string.order_card_active_instruction_text)
            }
        )
    }

    override fun setContentVisible(visible: Boolean) {
        val binding = this.binding as CardActiveBinding?
        binding?.nextButton?.isVisible = visible
    }

    override fun navigateToPinCode() {
        navigateUp()
    }

    /**
     * Switches the screen to its activated state. nextButton gets new text and now calls
     * routerDispatch instead of the presenter. The manual button gets underlined text and now goes
     * to the start destination. A view keeps only one click listener, so these replace the ones
     * set in onViewCreated.
     */
    override fun showActivated() {
        val binding = this.binding as CardActiveBinding? ?: return
        with(binding) {
            with(nextButton) {
                setText(getString(R.string.order_card_active_next_button_text))
                setOnClickListener { routerDispatch() }
            }
            with(manualActivationButton) {
                setTextUnderlined(
                    getString(R.string.order_card_active_manual_activation_btn),
                    false,
                )
                setOnClickListener { navigateToStartDestinationFinally() }
            }
        }
    }

    // Next once the card is active, and the toolbar's back: both leave for the card screen (the
    // first-commit dispatchers name this screen only with navigateUp or ids that no graph holds).
    private fun routerDispatch() = navigateUp()

    private fun redirectToRefresh() = navigateUp()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as CardActiveBinding? ?: return
        with(binding) {
            rootLayout.setPressFeedback()
            toolbar.setOnNavClickListener { redirectToRefresh() }
            // The qualified this makes the fragment's own nav args reach the presenter from inside
            // with(binding).
            nextButton.setOnClickListener { presenter.onNextClick(this@CardActiveFragment.navArgs) }
            manualActivationButton.setOnClickListener { presenter.onManualActivationClick() }
        }
    }
}
