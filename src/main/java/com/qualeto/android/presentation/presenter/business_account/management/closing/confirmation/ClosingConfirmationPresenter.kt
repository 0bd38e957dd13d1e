package com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation

import app.exchange.controls.AdditionalAccountsInteractor
import arguments.ClosingConfirmationArgs
import bank.repository.BankAccountRepository
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.crypto.result.Result
import selection.AccountSelectionInteractor

/**
 * Presenter for the one-time code step of closing an account. Phone number, scenario and
 * confirmation data come from the screen arguments.
 */
@InjectViewState
class ClosingConfirmationPresenter(
    private val confirmationInfo: ClosingConfirmationArgs,
    private val bankAccountProvider: BankAccountRepository,
    private val accountClosingHandler: AccountSelectionInteractor,
    private val closingRepository: AdditionalAccountsInteractor,
) : BaseOtpPresenter<ClosingConfirmationView>() {

    override fun getPhoneNumber(): String? {
        return confirmationInfo.phoneNumber
    }

    override fun getScenario(): OtpScenario {
        return OtpScenario.CLOSE_ACCOUNT
    }

    override fun getConfirmationData(): ConfirmationData? {
        return confirmationInfo.confirmationData
    }

    override fun onConfirm(code: String) {
        // The button stays disabled until one of the failure paths below turns it back on. After a
        // success it is never re-enabled.
        viewState?.onButtonConfirmAvailability(false)
        viewState?.codeCheckingInProgress()
        scope.launch {
            // Only the first emitted account is used. If the flow emits nothing, a null account
            // number is sent.
            val account = bankAccountProvider.getBankAccount().firstOrNull()
            val accNumber = account?.accNumber
            val result = closingRepository.dataSource.approveAdditionalAccountsDeletion(
                code = code,
                accountNumber = accNumber
            )
            when (result) {
                is Result.Success -> {
                    // The code is marked confirmed before the account is emitted and the selection
                    // changes. The view is told last.
                    onCodeConfirmed()
                    closingRepository.emitAccount(result.data)
                    accountClosingHandler.selectRko()
                    z_2.o {
                        viewState?.onSuccessfulConfirmation()
                    }
                }
                is Result.Failure -> {
                    // Each known error shows its own message and then falls through to the shared
                    // re-enable block after this when.
                    when (val error = result.error) {
                        is Error.Restrictions -> z_2.o {
                            viewState?.showAlertDialog(
                                title = 2132018480,
                                message = 2132018479,
                                negativeBtnTitle = 2132019461,
                            )
                        }
                        is Error.WrongCode,
                        is Error.CodeNotRequested -> z_2.o {
                            viewState?.onWrongCode()
                        }
                        is Error.CodeExpired -> {
                            z_2.o {
                                viewState?.onCodeExpired()
                                showSnack(2132018597)
                            }
                        }
                        is Error.WrongCodeExceeded -> {
                            z_2.o {
                                viewState?.onWrongCodeExceeded()
                                showSnack(2132018597)
                            }
                        }
                        is Error.HaveSaldo -> z_2.o {
                            // The positive action opens the transfer screen with the opened
                            // account's number and balance. Either value may be null.
                            viewState?.showAlertDialog(
                                title = 2132017349,
                                message = 2132017348,
                                negativeBtnTitle = 2132019449,
                                positiveBtnTitle = 2132017401,
                                onPositive = {
                                    accountClosingHandler.getOpenedAccountData()
                                        .onEach {
                                            // This runs for every emission of the flow, so each
                                            // new emission opens the transfer screen again.
                                            cToTransferScreen(
                                                myAccountNumber = it?.accountNumber,
                                                mySaldo = it?.saldo
                                            )
                                        }
                                        .flowOn(Dispatchers.Main)
                                        .launchIn(scope)
                                }
                            )
                        }
                        is Error.TransitHaveSaldo -> z_2.o {
                            viewState?.showAlertDialog(
                                title = 2132017347,
                                message = 2132017351,
                                negativeBtnTitle = 2132019461,
                            )
                        }
                        is Error.HasProcessingOperations -> z_2.o {
                            viewState?.showAlertDialog(
                                title = 2132017347,
                                message = 2132017830,
                                negativeBtnTitle = 2132019461,
                            )
                        }
                        else -> {
                            handleServerError(result, null)
                            z_2.o {
                                viewState?.onButtonConfirmAvailability(true)
                                viewState?.onOtpVerificationCompleted()
                            }
                            // The same re-enable was just done, so returning skips doing it twice.
                            return@launch
                        }
                    }
                    z_2.o {
                        viewState?.onButtonConfirmAvailability(true)
                        viewState?.onOtpVerificationCompleted()
                    }
                }
                else -> {
                    handleServerError(result, null)
                    z_2.o {
                        viewState?.onButtonConfirmAvailability(true)
                        viewState?.onOtpVerificationCompleted()
                    }
                }
            }
        }
    }

    override suspend fun requestOpt(): Result<ConfirmationData> {
        // The account is looked up the same way as in onConfirm, so the code is requested for the
        // number that will be approved.
        val account = bankAccountProvider.getBankAccount().firstOrNull()
        return closingRepository.dataSource.getAdditionalAccountPhoneNumberConfirm(account?.accNumber)
    }
}
