/*
 * Sends an SMS one-time code before a card block or unblock, then routes the outcome. Success logs
 * analytics and opens confirmation, an AML-blocked failure shows a dialog, and any other result
 * goes to the presenter's server-error handling.
 */
package app.cardmanagement

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result as RequestResult

internal suspend fun requestBlockCardCoroutine(presenter: CardManagementPresenter, state: CardState) {
    presenter.showProgressView()

    // The phone is read before the request, so a null or empty phone later skips the confirmation
    // screen even when the code was sent.
    val phone = presenter.cardSettings.getClientDetails()?.phone
    val result = presenter.cardRepository.resendOtp(DeliveryOption.SMS)

    // Progress is hidden before branching, so every result path starts with it gone.
    presenter.hideProgressView()
    when (result) {
        is RequestResult.Success -> {
            // Only BLOCK and UNBLOCK are tracked; other states send no event but still reach the
            // confirmation step.
            when (state) {
                CardState.BLOCK -> presenter.analytics.tracker.trackEvent(AnalyticsEvent.Card.BlockRequest("Card.block_request"))
                CardState.UNBLOCK -> presenter.analytics.tracker.trackEvent(AnalyticsEvent.Card.UnblockRequest("Card.unblock_request"))
                else -> Unit
            }
            if (!phone.isNullOrEmpty()) {
                AppUtils.withMainContext {
                    showConfirmationCoroutine(presenter, phone, state, result.data)
                }
            }
        }

        is RequestResult.Failure -> {
            if (result.error is Error.AmlBlocked) {
                AppUtils.withMainContext {
                    showBlockErrorCoroutine(presenter)
                }
            } else {
                presenter.handleServerError(result, null)
            }
        }

        else -> presenter.handleServerError(result, null)
    }
}
