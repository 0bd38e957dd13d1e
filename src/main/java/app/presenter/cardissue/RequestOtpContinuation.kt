/*
 * Sends a push OTP for a card issue order and routes the result to the view. The client's phone is
 * read first, then the submit control is disabled on the main thread before the result is
 * inspected. On success, the order's city, formatted address and comment are sent to analytics,
 * and the OTP confirmation is shown with the phone and returned data. Known failure types each get
 * their own tracking and dialog or navigation, and anything else goes to handleServerError. Every
 * view call runs inside AppUtils.withMainContext.
 */
package app.presenter.cardissue

import com.qualeto.android.R
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.BlockedReason
import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import com.qualeto.core.data.entity.network.base.Error
import app.format.AppHelper
import app.crypto.result.Result

suspend fun CardIssuePresenter.requestOtp() {
        val clientData = resourceManager.getClientDetails()
        // The phone falls back to an empty string when client details or the phone are null, and
        // it is used only on the success path.
        val phone = clientData?.phone ?: ""
        val result = cardIssueInteractor.sendPushOtp()
        AppUtils.withMainContext {
            // This runs for every outcome, and nothing in this function turns submit back on.
            viewState?.setSubmitEnabled(false)
        }
        when (result) {
            is Result.Success -> {
                // Track card issue event with order details for analytics
                val city = cardIssueInteractor.getOrder().cityDetail?.name
                // A non-blank street is joined with the formatted house and "blockType block" by
                // ", ", skipping null parts. For example, street "Main", no house, blockType "bld"
                // and block "2" give "Main, bld 2". Otherwise the settlement is used, and a null
                // address yields null.
                val address = cardIssueInteractor.getOrder().address?.let { addr ->
                    val street = addr.street
                    if (street != null && !street.isBlank()) {
                        listOfNotNull(
                            street,
                            addr.house?.let { context.getString(R.string.house, it) },
                            addr.block?.let { "${addr.blockType} $it" }
                        ).joinToString(", ")
                    } else {
                        addr.settlement
                    }
                }
                val comment = cardIssueInteractor.getOrder().comment

                analytics.tracker.trackEvent(AnalyticsEvent.AccountEvents.AccountEvent13("Card.plastic.issue").apply {
                    // City, address and comment may each be null here.
                    attributes = hashMapOf(
                        "card_issue_city" to city,
                        "card_issue_address" to address,
                        "card_issue_comment" to comment,
                    )
                })
                AppUtils.withMainContext {
                    viewState.showOtpConfirmation(phone, result.data)
                }
            }
            is Result.Failure -> when (result.error) {
                is Error.AccountIsBlocked -> {
                    // Each blocked variant records a different BlockedReason before responding.
                    CardIssuePresenter.trackIssueBlocked(this, BlockedReason.Blocked)
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = R.string.dialog_error_title, messageRes = R.string.dialog_error_account_blocked, positiveButtonText = R.string.dialog_button_ok)
                    }
                }
                is Error.UnableToUnlock -> {
                    CardIssuePresenter.trackIssueBlocked(this, BlockedReason.CardBlockedBank)
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = R.string.dialog_error_title, messageRes = R.string.dialog_error_unable_to_unlock, positiveButtonText = R.string.dialog_button_ok)
                    }
                }
                is Error.CardIsBlocked -> {
                    CardIssuePresenter.trackIssueBlocked(this, BlockedReason.CardBlockedClient)
                    AppUtils.withMainContext {
                        // A client-blocked card leads to OTP navigation instead of a dialog.
                        viewState?.navigateToOtp()
                    }
                }
                is Error.InsufficientFunds -> {
                    analytics.tracker.trackEvent(AnalyticsEvent.AccountEvents.AccountEvent15("Card.plastic.issue.need_more_gold"))
                    AppUtils.withMainContext {
                        // The order price is formatted with AppHelper.formatMoney and passed to
                        // showCodeSent.
                        viewState?.showCodeSent(AppHelper.formatMoney(cardIssueInteractor.getOrder().price, null, null, 2, 0, true))
                    }
                }
                is Error.PlasticDisabled -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(titleRes = R.string.dialog_title_feature_unavailable, messageRes = R.string.dialog_card_issue_disabled, positiveButtonText = R.string.dialog_button_ok)
                }
                else -> handleServerError(result, null)
            }
            else -> handleServerError(result, null)
        }
    }
