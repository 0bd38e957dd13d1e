/*
 * Shows the result of a card issue activation on the payment-confirmation layout, acting as the
 * Moxy view that its presenter drives. The presenter calls setRetryEnabled to switch between an
 * error state with a retry button and a confirmation state with a close button. It calls
 * showStatusMessage to fill the secondary line and showStatusConfirmation to move on to the
 * activation screen. The binding is built by hand in createBinding. Every view callback casts it
 * to PaymentConfirmation and does nothing while the binding is null.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.activation.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cardissue.CardIssueActivationStatusFragmentArgs
import app.cardissue.ToCardIssueActivationAction
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status.CardIssueActivationStatusPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.activation.status.IssueActivationStatusView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.PaymentConfirmation
import app.ui.helpers.gone
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class CardIssueActivationStatusFragment : BaseFragment<ViewBinding>(), IssueActivationStatusView {

    /**
     * The generated binder assigns this before the presenter is used, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: CardIssueActivationStatusPresenter

    /**
     * Resolved lazily from the fragment arguments, and the presenter binder reads it when
     * constructing the presenter.
     */
    val args by navArgs<CardIssueActivationStatusFragmentArgs>()

    override fun showStatusConfirmation(phoneNumber: String, data: ConfirmationData) {
        // Passes the confirmation data and phone number into the navigation action, so the next
        // screen gets them as its arguments.
        navigateWithSlide(ToCardIssueActivationAction(data, phoneNumber))
    }

    /**
     * true selects the error state and false selects the confirmation state. Title, subtitle and
     * button are shown in both states, and only the texts, the two extra lines and the button
     * action differ.
     */
    override fun setRetryEnabled(set: Boolean) {
        (binding as PaymentConfirmation?)?.run {
            title.visibility = View.VISIBLE
            subtitle.visibility = View.VISIBLE
            actionButton.visibility = View.VISIBLE

            when {
                // Error state: the primary and secondary lines are hidden, and the button asks the
                // presenter to retry.
                set -> {
                    title.setText(R.string.processing_error_title)
                    subtitle.setText(R.string.processing_error_subtitle)
                    val retry = getString(R.string.global_button_retry)
                    actionButton.setText(retry)

                    primaryText.gone()
                    secondaryText.gone()
                    // Each call replaces the click listener, so only the action of the most recent
                    // state fires.
                    actionButton.setOnClickListener { presenter.onRetryClick() }
                }
                else -> {
                    // Confirmation state: the two text lines are shown again, and the button hands
                    // closing to the presenter.
                    title.setText(R.string.card_issue_activation_confirmation_title)
                    subtitle.setText(R.string.card_issue_activation_confirmation_subtitle)
                    actionButton.setText(getString(R.string.close))

                    primaryText.visibility = View.VISIBLE
                    secondaryText.visibility = View.VISIBLE
                    actionButton.setOnClickListener { presenter.onCloseClick() }
                }
            }
        }
    }

    /**
     * Only the secondary line changes, so after setRetryEnabled(true) the message stays hidden
     * until the confirmation state is set.
     */
    override fun showStatusMessage(message: String) {
        (binding as PaymentConfirmation?)?.secondaryText?.text = message
    }

    // Binds the layout's child views; a missing one fails with its resource name.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_payment_confirmation, container, false)
        // id always holds the id of the view being looked up, so on failure the error names the
        // first missing view. For example, if tvSubtitle is absent, the loop stops there with id
        // equal to R.id.tvSubtitle.
        var id = R.id.btnAction
        val actionButton = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (actionButton != null) {
            id = R.id.guidelineEnd
            // The two guidelines are checked for presence but are not kept in the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.guidelineStart
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tvPrimary
                        val primaryText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (primaryText != null) {
                            id = R.id.tvSecondary
                            val secondaryText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (secondaryText != null) {
                                id = R.id.tvSubtitle
                                val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                if (subtitle != null) {
                                    id = R.id.tvTitle
                                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (title != null) {
                                        id = R.id.viewProgress
                                        val progressLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
                                        if (progressLayout != null) {
                                            // The root view is cast to ConstraintLayout, so the
                                            // layout's root must be one.
                                            return PaymentConfirmation(
                                                view as ConstraintLayout, actionButton, toolbar, primaryText,
                                                secondaryText, subtitle, title, progressLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after the base class sets up the view. The null-safe cast skips the setup when no
     * binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PaymentConfirmation?)?.run {
            toolbar.run {
                setPressLift()
                // The toolbar's navigation button delegates to the activity's back handling.
                setOnNavClickListener { requireActivity().onBackPressed() }
            }
            actionButton.setDefaultBackground()
        }
    }

    /**
     * All four parameters are ignored, and only the progress layout's bar is switched on.
     */
    override fun showProgress(height: Int, topGuid: Int, needOffsetTop: Boolean, withParams: Boolean) {
        (binding as PaymentConfirmation?)?.progressLayout?.setVisibleProgressBar(true)
    }

    /**
     * Fades the whole progress layout in or out, not just its bar.
     */
    override fun setProgressVisible(visible: Boolean) {
        (binding as PaymentConfirmation?)?.progressLayout?.setFadeVisible(visible)
    }

    /**
     * Clears only the action button's own progress indicator and leaves the progress layout
     * unchanged.
     */
    override fun hideLoading() {
        (binding as PaymentConfirmation?)?.actionButton?.hideProgress()
    }
}
