/*
 * Drives the invalid-password status screen, whose content the presenter switches among three
 * states: showResetHint, showRetry and showMessage. Each state rewrites the status page's title
 * and description and shows a button or two. Their clicks are wired to navigation, to going back,
 * or to a new recovery mail sent on the presenter's coroutine scope. Errors appear as a snackbar
 * anchored to the toolbar, and hideLoading moves on to the password destination. The presenter is
 * created and assigned by InvalidPasswordFragment$$PresentersBinder.
 */
package com.qualeto.android.ui.fragment.auth.invalid_password

import analytics.AnalyticsEvent
import analytics.ProviderSets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.auth.invalid_password.InvalidPasswordPresenter
import com.qualeto.android.presentation.view.auth.invalid_password.InvalidPasswordView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import databinding.InvalidPasswordBinding
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbarWithDefaults
import app.presenter.password.sendNewMail
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class InvalidPasswordFragment : BaseFragment<ViewBinding>(), InvalidPasswordView {

    /**
     * Assigned by the presenters binder through bind; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: InvalidPasswordPresenter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558546, container, false)
        // Looks up every required view; fails naming the first id that is missing
        var missingId = 2131361991
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131361991)
        if (button != null) {
            missingId = 2131362109
            val secondaryButton = ViewBindings.findChildViewById<SecondaryButton>(view, 2131362109)
            if (secondaryButton != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        // Needs the layout root to be a ConstraintLayout; any missing view falls
                        // through to the exception below.
                        return InvalidPasswordBinding(view as ConstraintLayout, button, secondaryButton, toolbar, statusPage)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as InvalidPasswordBinding?)?.let { ui ->
            ui.toolbar.setPressLift()
            ui.root.setRippleWithAlpha(0, 15)
            ui.toolbar.setOnNavClickListener { onBackPressed() }
        }
    }

    /**
     * Shows the secondary button, and its click closes the screen through onBackPress; the primary
     * button sends the letter again.
     */
    override fun showMessage(message: String) {
        (binding as InvalidPasswordBinding?)?.let { ui ->
            ui.statusPage.title =
                getString(R.string.feature_auth_flow_invalid_password_label_title_2)
            // The message is formatted into the description string.
            ui.statusPage.description =
                getString(R.string.feature_auth_flow_invalid_password_label_description_2, message)
            // Nothing in this fragment hides either button again, so a button made visible by one
            // state stays visible after the presenter switches to another.
            ui.secondaryButton.visibility = View.VISIBLE
            // Each state call replaces the earlier click listener, so the secondary button closes
            // the screen here but goes up in showRetry.
            ui.secondaryButton.setOnClickListener { onBackPressed() }
            // Send again: the click is counted first, then the presenter's sendNewMail asks for a new letter.
            ui.button.setText(R.string.email_send_secondary)
            ui.button.visibility = View.VISIBLE
            ui.button.setOnClickListener {
                // The event goes only to the Mixpanel provider set.
                presenter.analytics.tracker.track(AnalyticsEvent.OnboardingEvents.OnboardingEvent("Auth.password.recovery.mail").apply { providers = ProviderSets.MIX_PANEL_ONLY })
                // Each tap launches its own coroutine in the presenter's scope, so repeated taps
                // start repeated sends.
                presenter.scope.launch { presenter.sendNewMail() }
            }
        }
    }

    override fun showErrorText(message: String) {
        // The message is formatted into the string resource before it is shown.
        val text = getString(2132018325, message)
        // anchorView becomes null when no binding exists.
        showSnackbarWithDefaults(
            message = text,
            iconRes = 2131231394,
            anchorView = (binding as InvalidPasswordBinding?)?.toolbar,
            isError = true
        )
    }

    /** The session may change its password now: on to the new password. */
    override fun hideLoading() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.to_password))
    }

    /**
     * Asks before closing: onBackPressed runs only from the dialog's confirm listener.
     */
    fun showExitConfirmation() {
        showDialog(
            titleId = R.string.app_common_label_are_you_sure,
            messageId = R.string.feature_auth_flow_invalid_password_msg_changes_will_not_apply,
            positiveButtonId = R.string.app_common_btn_close,
            onConfirmListener = { onBackPressed() }
        )
    }

    /** The presenter sends this screen no loading state. */
    override fun showLoading() = Unit

    override fun showRetry() {
        (binding as InvalidPasswordBinding?)?.let { ui ->
            ui.statusPage.title = getString(R.string.feature_auth_flow_invalid_password_label_title_1)
            ui.statusPage.description =
                getString(R.string.feature_auth_flow_invalid_password_label_description_1)

            // showMessage never sets this text, so the text set here stays if showMessage follows.
            ui.secondaryButton.text = getString(R.string.app_common_btn_go_back)
            ui.secondaryButton.visibility = View.VISIBLE
            ui.secondaryButton.setOnClickListener {
                // Unlike showMessage, which calls onBackPressed, this state navigates up.
                navigateUp()
            }
        }
    }

    override fun showResetHint() {
        (binding as InvalidPasswordBinding?)?.let { ui ->
            ui.statusPage.title = getString(R.string.feature_auth_flow_invalid_password_label_title)
            ui.statusPage.description =
                getString(R.string.feature_auth_flow_invalid_password_label_description)

            // The button text is not set here, so it keeps whatever text the layout or an earlier
            // showMessage gave it.
            ui.button.visibility = View.VISIBLE
            ui.button.setOnClickListener {
                navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.to_dictate))
            }
        }
    }
}
