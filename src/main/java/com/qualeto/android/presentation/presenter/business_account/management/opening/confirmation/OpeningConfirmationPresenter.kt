/*
 * Runs the one-time-code step that confirms opening additional accounts for the currencies in the
 * fragment args. BaseOtpPresenter reads confirmationData, scenario and phoneNumber, and calls
 * fetchConfirmation to request a code and onConfirm with the entered code. onConfirm sends the
 * code together with the same currency list. On success it hands the new account to the
 * interactor. Each failure is logged for analytics, mapped to a dialog, pin feedback or generic
 * server-error handling, and then the confirm control is turned back on.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation

import app.exchange.controls.AdditionalAccountsInteractor
import analytics.AnalyticsTracker
import app.confirmation.args.OpeningConfirmationFragmentArgs
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.AccountsOpeningError
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import app.main.MainView
import app.crypto.result.Result

class OpeningConfirmationPresenter(
    private val args: OpeningConfirmationFragmentArgs,
    private val interactor: AdditionalAccountsInteractor,
    val analyticsTracker: AnalyticsTracker,
    val mainView: MainView
) : BaseOtpPresenter<ConfirmationView>() {

    /**
     * Sends the error to mainView along with every requested currency, so each analytics event
     * names the currencies the attempt involved.
     */
    private fun trackError(error: AccountsOpeningError) {
        mainView.trackAccountError(args.currencies.toList(), error)
    }

    override val confirmationData: ConfirmationData
        get() = args.data

    /**
     * The base type allows null, but this presenter always reports ADD_ACCOUNT.
     */
    override val scenario: OtpScenario?
        get() = OtpScenario.ADD_ACCOUNT

    override val phoneNumber: String
        get() = args.phoneNumber

    /**
     * Confirm is disabled first so another tap cannot resend the code while the request runs. Only
     * the failure branches enable it again and call showSuccessAnimation.
     */
    override fun onConfirm(code: String) {
        viewState?.setConfirmEnabled(false)
        viewState?.hideSuccessAnimation()
        // The network call runs in the presenter's scope, and every view update after it is
        // wrapped in AppUtils.withMainContext.
        scope.launch {
            when (val result = interactor.dataSource.confirmAccountsOpening(
                code,
                args.currencies.toList()
            )) {
                is Result.Success2 -> {
                    // onCodeConfirmed runs before the account is emitted and the pin flashes. The
                    // success branch leaves confirm disabled.
                    onCodeConfirmed()
                    interactor.emitAccount(result.data)
                    AppUtils.withMainContext { viewState?.flashPinSuccess() }
                }
                is Result.Failure -> when (val error = result.error) {
                    is Error.Restrictions -> {
                        // Restrictions are logged as BLOCKED and use fixed title and message
                        // strings.
                        trackError(AccountsOpeningError.BLOCKED)
                        AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                R.string.account_opening_error_title,
                                R.string.account_opening_error_restrictions,
                                positiveButtonText = R.string.ok
                            )
                        }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    is Error.HaveAccounts -> {
                        // Unlike the other dialogs, this message is the text carried by the error
                        // itself, not a string resource.
                        trackError(AccountsOpeningError.ALREADY_EXISTS)
                        AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                R.string.base_dialog_title_error,
                                positiveButtonText = R.string.ok,
                                messageText = error.message
                            )
                        }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    is Error.CompanyVerificationError -> {
                        // This case is logged under REACH_LIMITS, while the dialog uses the
                        // verification strings.
                        trackError(AccountsOpeningError.REACH_LIMITS)
                        AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                R.string.account_opening_error_verification_title,
                                R.string.account_opening_error_verification,
                                positiveButtonText = R.string.ok
                            )
                        }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    is Error.WrongCode,
                    is Error.CodeNotRequested -> {
                        // WrongCode and CodeNotRequested share the INVALID_CODE event and a pin
                        // shake. The code can then be entered again.
                        trackError(AccountsOpeningError.INVALID_CODE)
                        AppUtils.withMainContext { viewState?.shakePin() }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    is Error.CodeExpired -> {
                        // The view is told the code expired, and a snack shows the code_expired
                        // text.
                        trackError(AccountsOpeningError.EXPIRED_CODE)
                        AppUtils.withMainContext {
                            viewState?.onCodeExpired()
                            showSnack(R.string.code_expired)
                        }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    is Error.WrongCodeExceeded -> {
                        // Too many wrong codes are also logged as EXPIRED_CODE and show the same
                        // snack, but the view gets shakePinError instead of onCodeExpired.
                        trackError(AccountsOpeningError.EXPIRED_CODE)
                        AppUtils.withMainContext {
                            viewState?.shakePinError()
                            showSnack(R.string.code_expired)
                        }
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                    else -> {
                        // Any other error type goes to the base handleServerError with the whole
                        // result.
                        trackError(AccountsOpeningError.REQUEST_FAILED)
                        handleServerError(result, null)
                        AppUtils.withMainContext {
                            viewState?.setConfirmEnabled(true)
                            viewState?.showSuccessAnimation()
                        }
                    }
                }
                else -> {
                    // A result that is neither Success2 nor Failure is handled like an unknown
                    // error.
                    trackError(AccountsOpeningError.REQUEST_FAILED)
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }
            }
        }
    }

    /**
     * Requests a code for the same currency list that onConfirm later sends, so the request and
     * the confirmation cover one set of currencies.
     */
    override suspend fun fetchConfirmation() =
        interactor.dataSource.requestAccountsOpeningConfirmation(args.currencies.toList())
}
