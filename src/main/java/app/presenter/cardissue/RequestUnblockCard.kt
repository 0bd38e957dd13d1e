/*
 * Requests an SMS one-time code for unblocking a card, inside the presenter's scope. It reads the
 * client's phone from the client details, shows progress while the card repository resends the
 * code by SMS, then hides progress. On success it logs an analytics event and shows the issue
 * confirmation with that phone and the returned data on the main context. An AML block gets an
 * info dialog; every other failure or result goes to handleServerError.
 */
package app.presenter.cardissue

import analytics.AnalyticsEvent
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import com.qualeto.android.presentation.view.card_account.management.issue.IssueCardView
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch

fun CardIssuePresenter.requestUnblockCard() {
    scope.launch {
        showProgressView()
        val resourceManagerDetails = resourceManager.getClientDetails()
        val phoneNumber = resourceManagerDetails?.phone

        val sendOTPCardResult = cardRepository.resendOtp(DeliveryOption.SMS)
        hideProgressView()

        when (sendOTPCardResult) {
            is Result.Success -> {
                analytics.tracker.trackEvent(AnalyticsEvent.AccountEvents.OtpSent("Card.unblock_request"))
                // The event is logged before this check, so a null or empty phone still counts as
                // sent but shows no confirmation.
                if (phoneNumber.isNullOrEmpty()) return@launch
                AppUtils.withMainContext {
                    (viewState as IssueCardView).showIssueConfirmation(
                        phoneNumber,
                        sendOTPCardResult.data
                    )
                }
            }

            is Result.Failure -> {
                when (sendOTPCardResult.error) {
                    is Error.AmlBlocked -> AppUtils.withMainContext {
                        viewState?.let { viewState ->
                            viewState.showInfoDialog(titleRes = R.string.generic_error, messageRes = R.string.payments_aml_blocked_message, positiveButtonText = R.string.aml_survey_section_title)
                        }
                    }
                    else -> handleServerError(sendOTPCardResult, null)
                }
            }

            else -> handleServerError(sendOTPCardResult, null)
        }
    }
}
