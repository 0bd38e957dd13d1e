/*
 * Requests an SMS one-time code to continue a card reissue and routes the outcome to the
 * presenter's view. The client's phone comes from cardStatusRepository and the code is sent
 * through dependencyResolver. On success it records an analytics event and shows a confirmation
 * with the returned data, the phone and the selected design name. Some failure types get their own
 * dialog or screen, and everything else goes to handleServerError. View calls run inside
 * AppUtils.withMainContext.
 */
package card.reissue.preview

import analytics.AnalyticsEvent
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import com.qualeto.core.data.entity.network.base.Error

suspend fun CardReissuePresenter.requestReissueContinuation() {
    // The phone is read before the code is sent, but it is checked only after the send succeeds.
    val details = cardStatusRepository.getClientDetails()
    val phone = details?.phone
    
    val result = dependencyResolver.sendOtpToDevice(DeliveryOption.SMS)
    
    when (result) {
        is Result.Success -> {
            // This event is tracked before the phone check, so it is recorded even when a missing
            // phone ends in handleServerError.
            featureFlags.tracker.trackEvent(
                AnalyticsEvent.AccountEvents.NamedEvent("Card.rerelease_request")
            )

            if (phone.isNullOrEmpty()) {
                handleServerError(result, null)
                return
            }
            
            AppUtils.withMainContext {
                // A null selectedDesign gives an empty design name instead of skipping the
                // confirmation.
                viewState.showConfirmation(result.data, phone, selectedDesign?.name.orEmpty())
            }
        }
        is Result.Failure -> {
            when (val error = result.error) {
                is Error.AmlBlocked -> {
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = R.string.card_reissue_preview_aml_blocked_error_title,
                            messageRes = R.string.card_reissue_preview_aml_blocked_error_message,
                            positiveButtonText = R.string.card_issue_status_go_main_menu_button
                        )
                    }
                }
                
                is Error.NotEligible -> {
                    AppUtils.withMainContext {
                        // A NotEligible error is shown as the reissue-done screen, not as an error
                        // dialog.
                        viewState?.showReissueDone()
                    }
                }
                
                is Error.RequestLimitExceeded -> {
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = R.string.card_reissue_preview_request_limit_exceeded_error_title,
                            messageRes = R.string.card_reissue_preview_request_limit_exceeded_error,
                            positiveButtonText = R.string.card_issue_status_go_main_menu_button,
                            positiveButtonAction = { onClose() }
                        )
                    }
                }
                
                else -> {
                    // Failures with any other error type go to the same handler as unmatched
                    // results.
                    handleServerError(result, null)
                }
            }
        }
        
        else -> handleServerError(result, null)
    }
}
