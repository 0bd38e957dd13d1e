/*
 * Drives the one-time-code step that confirms a plastic card order, plugging into BaseOtpPresenter
 * with the confirmation data and phone number from the navigation args. fetchConfirmation asks the
 * repository for a code, and onConfirm sends the entered code with submitOrder from a coroutine on
 * scope. Each outcome updates the view inside AppUtils.withMainContext. Every non-success path
 * re-enables the confirm button and clears the entered code.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.confirmation

import navargs.CardIssueConfirmationArgs
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.confirmation.OrderConfirmationView
import com.qualeto.core.data.entity.network.base.Error
import app.format.AppHelper
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import kotlinx.coroutines.launch
import app.cardissue.CardIssueRepository
import app.crypto.result.Result

class CardIssueConfirmationPresenter(
    args: CardIssueConfirmationArgs,
    private val useCase: CardIssueRepository
) : BaseOtpPresenter<OrderConfirmationView>() {

    override val scenario = OtpScenario.CARD_ISSUE_PLASTIC
    /**
     * Both values are read once from the navigation args when the presenter is built and never
     * reassigned.
     */
    override val confirmationData = args.confirmationData
    override val phoneNumber = args.phoneNumber

    /**
     * Overrides the base hook and returns the repository's Result as is, without mapping it.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        return useCase.requestConfirmation()
    }

    override fun onConfirm(code: String) {
        // Confirm is disabled first so a second tap cannot start another submitOrder while this
        // one is pending. Every outcome except Success turns it back on.
        viewState?.setConfirmEnabled(false)
        viewState?.hideSuccessAnimation()

        // The request runs in a coroutine on scope, so each view call below goes through
        // AppUtils.withMainContext.
        scope.launch {
            // Success leaves confirm disabled, while the other three Result kinds reset the button
            // and the code field.
            when (val result = useCase.submitOrder(code)) {
                is Result.Success -> {
                    // onCodeConfirmed() runs before the success screen is shown. The card account
                    // is loaded again (the home page's refresh), so the card screen reads the
                    // ordered plastic and the charge.
                    onCodeConfirmed()
                    EventBus.post(HomePage(1))
                    AppUtils.withMainContext {
                        viewState.flashPinSuccess()
                    }
                }
                is Result.InternetConnectionError -> {
                    AppUtils.withMainContext {
                        viewState?.hideLoading()
                        viewState?.setConfirmEnabled(true)
                        viewState?.setPinText("")
                    }
                }
                is Result.Failure -> {
                    AppUtils.withMainContext {
                        // WrongCode and CodeNotRequested only hide the loader. Expired and
                        // over-limit codes also show the limit snack. AmlBlocked, Denied and
                        // PlasticDisabled open info dialogs, and any other error goes to
                        // handleServerError.
                        when (result.error) {
                            is Error.WrongCode,
                            is Error.CodeNotRequested -> {
                                viewState?.hideLoading()
                            }
                            is Error.CodeExpired -> {
                                // CodeExpired and WrongCodeExceeded show the same
                                // message_limit_exceeded snack and differ only in the view call
                                // made before it.
                                viewState?.onCodeExpired()
                                showSnack(R.string.message_limit_exceeded)
                            }
                            is Error.WrongCodeExceeded -> {
                                viewState?.shakePinError()
                                showSnack(R.string.message_limit_exceeded)
                            }
                            is Error.AmlBlocked -> {
                                AppUtils.withMainContext {
                                    viewState?.showInfoDialog(titleRes = R.string.title_refused, messageRes = R.string.description_issuance_aml, positiveButtonText = R.string.text_found)
                                }
                            }
                            is Error.Denied -> {
                                AppUtils.withMainContext {
                                    // Denied uses the order's price, formatted by
                                    // AppHelper.formatMoney, as the dialog text and sets no title
                                    // here.
                                    viewState?.showInfoDialog(messageText = AppHelper.formatMoney(useCase.getOrder().price, null, null, 2, 0, true))
                                }
                            }
                            is Error.PlasticDisabled -> {
                                AppUtils.withMainContext {
                                    viewState?.showInfoDialog(titleRes = R.string.title_plastic_card_suspend, messageRes = R.string.description_plastic_card_suspend, positiveButtonText = R.string.text_found)
                                }
                            }
                            else -> {
                                AppUtils.withMainContext {
                                    viewState.hideLoading()
                                }
                                // An unmatched error hides the loader first, then passes the whole
                                // Failure to handleServerError.
                                handleServerError(result, null)
                            }
                        }
                        // These calls run after any Failure branch, so the button is re-enabled
                        // and the code field emptied whatever the error was.
                        viewState?.setConfirmEnabled(true)
                        viewState?.setPinText("")
                    }
                }
                is Result.Exclusion -> {
                    // Exclusion resets the view the same way as a connection error before the
                    // server-error handling.
                    AppUtils.withMainContext {
                        viewState.hideLoading()
                        viewState?.setConfirmEnabled(true)
                        viewState?.setPinText("")
                    }
                    // Unlike Failure, the error handling here runs after the AppUtils.withMainContext block, not
                    // inside it.
                    handleServerError(result, null)
                }
            }
        }
    }

}
