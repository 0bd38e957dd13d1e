/*
 * Runs the one-time code step that confirms closing an additional business account.
 * BaseOtpPresenter is given the phone number, scenario and confirmation data from the navigation
 * args. fetchConfirmation and onConfirm both look up the account number from the first value of
 * the business account flow. onConfirm then sends the entered code for that account and acts on
 * the Result: on success it publishes the returned data, switches the selection and reports the
 * closure; on failure it shows a dialog, pin shake or snack for each error type. Network calls run
 * in scope, and every view call is wrapped in AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation

import app.exchange.controls.AdditionalAccountsInteractor
import navargs.ClosingConfirmationArgs
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import moxy.InjectViewState
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import app.crypto.result.Result
import selection.AccountSelectionInteractor

@InjectViewState
class ClosingConfirmationPresenter(
    private val confirmationInfo: ClosingConfirmationArgs,
    private val bankAccountProvider: BankAccountRepository,
    private val accountClosingHandler: AccountSelectionInteractor,
    private val closingRepository: AdditionalAccountsInteractor,
) : BaseOtpPresenter<ClosingConfirmationView>() {

    /**
     * Read from the navigation args on every access, not cached.
     */
    override val phoneNumber: String
        get() = confirmationInfo.phoneNumber

    override val scenario: OtpScenario
        get() = OtpScenario.CLOSE_ACCOUNT

    /**
     * Null whenever the args carry no confirmation data.
     */
    override val confirmationData: ConfirmationData?
        get() = confirmationInfo.confirmationData

    override fun onConfirm(code: String) {
        // Confirm stays off and the animation hidden while the request runs; every path except
        // success turns both back on.
        viewState?.setConfirmEnabled(false)
        viewState?.hideSuccessAnimation()
        scope.launch {
            // Only the first emission is used; an empty flow or a null account leaves accNumber
            // null, and it is passed to the approval call unchanged.
            val account = bankAccountProvider.getBusinessAccountFlow().firstOrNull()
            val accNumber = account?.accNumber
            val result = closingRepository.dataSource.approveAdditionalAccountsDeletion(
                code = code,
                accountNumber = accNumber
            )
            // Success and Failure are handled separately, and any other Result goes to the generic
            // server-error handling at the end.
            when (result) {
                is Result.Success -> {
                    // On success the code is marked confirmed, the returned data is emitted, the
                    // selection is switched, and only then is the view told on the main thread;
                    // confirm is not re-enabled on this path.
                    onCodeConfirmed()
                    closingRepository.emitAccount(result.data)
                    accountClosingHandler.selectRko()
                    AppUtils.withMainContext {
                        viewState?.onAccountClosed()
                    }
                }
                is Result.Failure -> {
                    // Each recognised error gets its own view reaction and then falls through to
                    // the shared re-enable block after this when.
                    when (val error = result.error) {
                        is Error.Restrictions -> AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                titleRes = 2132018480,
                                messageRes = 2132018479,
                                negativeButtonText = 2132019461,
                            )
                        }
                        is Error.WrongCode,
                        is Error.CodeNotRequested -> AppUtils.withMainContext {
                            // A wrong or unrequested code only shakes the pin, so the user can
                            // retry once confirm is re-enabled below.
                            viewState?.shakePin()
                        }
                        is Error.CodeExpired -> {
                            AppUtils.withMainContext {
                                // An expired code and too many wrong attempts show the same snack
                                // but different pin feedback.
                                viewState?.onCodeExpired()
                                showSnack(2132018597)
                            }
                        }
                        is Error.WrongCodeExceeded -> {
                            AppUtils.withMainContext {
                                viewState?.shakePinError()
                                showSnack(2132018597)
                            }
                        }
                        is Error.HaveSaldo -> AppUtils.withMainContext {
                            // This dialog's positive action reads the account again rather than
                            // reusing the earlier value. Because flowOn(Dispatchers.Main) sits
                            // below onEach, the transfer screen is opened on the main thread.
                            viewState?.showInfoDialog(
                                titleRes = 2132017349,
                                messageRes = 2132017348,
                                negativeButtonText = 2132019449,
                                positiveButtonText = 2132017401,
                                positiveButtonAction = {
                                    bankAccountProvider.getBusinessAccountFlow()
                                        .take(1)
                                        .onEach {
                                            // This runs for the first emission only, so each
                                            // press opens the transfer screen once.
                                            cToTransferScreen(
                                                myAccountNumber = it?.accNumber,
                                                mySaldo = it?.saldo
                                            )
                                        }
                                        .flowOn(Dispatchers.Main)
                                        .launchIn(scope)
                                }
                            )
                        }
                        is Error.TransitHaveSaldo -> AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                titleRes = 2132017347,
                                messageRes = 2132017351,
                                negativeButtonText = 2132019461,
                            )
                        }
                        is Error.HasProcessingOperations -> AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                titleRes = 2132017347,
                                messageRes = 2132017830,
                                negativeButtonText = 2132019461,
                            )
                        }
                        else -> {
                            // Unrecognised errors re-enable here and return early, which skips the
                            // shared block below so the view is not updated twice.
                            handleServerError(result, null)
                            AppUtils.withMainContext {
                                viewState?.setConfirmEnabled(true)
                                viewState?.showSuccessAnimation()
                            }
                            return@launch
                        }
                    }
                    // Shared by every recognised error branch above.
                    AppUtils.withMainContext {
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }
                else -> {
                    // A Result that is neither Success nor Failure is treated like an unrecognised
                    // error.
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }
            }
        }
    }

    /** The remaining-balance dialog's action: a transfer of the balance to another own account. */
    private fun cToTransferScreen(myAccountNumber: String?, mySaldo: Double?) {
        // A null saldo or account number from the flow reaches BetweenAccountsArgs as it is.
        viewState?.showBottomSheet(
            accountStore.createBetweenAccountsScreen(BetweenAccountsArgs(amount = mySaldo, srcAccount = myAccountNumber))
        )
    }

    /**
     * This uses the same first-emission account lookup as onConfirm, so both calls name the same
     * account while the flow's first value stays the same.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        val account = bankAccountProvider.getBusinessAccountFlow().firstOrNull()
        return closingRepository.dataSource.getAdditionalAccountPhoneNumberConfirm(account?.accNumber)
    }
}
