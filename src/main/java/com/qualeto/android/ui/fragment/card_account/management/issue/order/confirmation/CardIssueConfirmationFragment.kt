/*
 * Runs the one-time-code confirmation step of a card issue order: the base OTP fragment handles
 * code entry through `otpPresenter`, which is the Moxy-injected presenter built here from the
 * navigation arguments and one Koin dependency. When a code is sent, the presenter's message is
 * shown in an info dialog. A successful PIN flash runs the base handling first and then moves
 * forward with a fixed navigation action.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.qualeto.android.R
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.confirmation.CardIssueConfirmationPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.confirmation.OrderConfirmationView
import app.ui.helpers.navigateActionFinallyIfExists
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navargs.CardIssueConfirmationArgs
import org.koin.android.ext.android.get

class CardIssueConfirmationFragment : BaseOtpBindingFragment(), OrderConfirmationView {

    @InjectPresenter
    lateinit var presenter: CardIssueConfirmationPresenter

    /**
     * Read lazily from the fragment arguments, so it is first touched when Moxy calls
     * `providePresenter`.
     */
    private val args by navArgs<CardIssueConfirmationArgs>()

    @ProvidePresenter
    fun providePresenter(): CardIssueConfirmationPresenter {
        // Moxy calls this when it creates the presenter; the second argument is resolved by Koin
        // from the presenter's constructor type.
        return CardIssueConfirmationPresenter(args, get())
    }

    override fun showCodeSent(message: String) {
        // The text is passed as the format argument unchanged.
        showInfoDialog(
            titleRes = R.string.card_issue_confirmation_alert_title,
            positiveButtonText = R.string.card_issue_confirmation_alert_confirm,
            messageText = getString(R.string.card_issue_confirmation_alert_source, message),
        )
    }

    /** The order is placed: its delivery status comes next. */
    override fun flashPinSuccess() {
        // Base success handling runs before navigation, so it finishes while this fragment is
        // still current.
        super.flashPinSuccess()
        navigateNext()
    }

    fun navigateNext() {
        // `ActionOnlyNavDirections` carries only the action id and no arguments to the next
        // destination.
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.action_cardIssueConfirmationFragment_to_cardIssueCreationFragment2))
    }

    /**
     * The base OTP fragment reaches the presenter only through this property, so it must not be
     * read before Moxy injects `presenter`.
     */
    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter
}
