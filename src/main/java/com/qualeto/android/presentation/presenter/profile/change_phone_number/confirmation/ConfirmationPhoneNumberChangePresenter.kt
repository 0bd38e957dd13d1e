/*
 * Confirms a phone number change with a one-time code, built on BaseOtpPresenter. The args supply
 * the confirmation data and phone number. fetchConfirmation requests confirmation data, and
 * onConfirm checks the entered code. On success the client's phone is updated and success is
 * shown; on failure each error type gets its own view reaction.
 */
package com.qualeto.android.presentation.presenter.profile.change_phone_number.confirmation

import ralsatro.BankOtpArgs
import app.util.AppUtils
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.confirmation.PhoneConfirmationView
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import payments.data.PaymentsRemoteSource
import bank.repository.ClientRepository
import app.crypto.result.Result

/**
 * verifyCodeUseCase both requests and checks codes; phoneNumberUpdater is called only after a
 * check succeeds.
 */
class ConfirmationPhoneNumberChangePresenter(
    args: BankOtpArgs,
    private val verifyCodeUseCase: PaymentsRemoteSource,
    private val phoneNumberUpdater: ClientRepository
) : BaseOtpPresenter<PhoneConfirmationView>() {

    override val scenario: OtpScenario = OtpScenario.PHONE_CHANGE
    override val confirmationData: ConfirmationData = args.data
    override val phoneNumber: String = args.phoneNumber

    /**
     * Passes the remote result through unchanged, typed as Result<ConfirmationData>.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> =
        verifyCodeUseCase.fetchOrganization(phoneNumber) as Result<ConfirmationData>

    /**
     * Runs the check on the presenter's scope, and every view update happens inside
     * AppUtils.withMainContext.
     */
    override fun onConfirm(code: String) {
        scope.launch {
            when (val result = verifyCodeUseCase.fetchPayment(phoneNumber, code) as Result<*>) {
                is Result.Success<*> -> {
                    // The success screen appears only after onCodeConfirmed and updatePhone have
                    // both returned.
                    onCodeConfirmed()
                    phoneNumberUpdater.updatePhone(phoneNumber)
                    AppUtils.withMainContext { viewState.showSuccessfulConfirmation() }
                }

                is Result.Failure -> AppUtils.withMainContext {
                    // Expired or exceeded codes also show a snackbar, while AlreadyClient and
                    // TooFrequentRequest show an info dialog and hide progress.
                    when (result.error) {
                        is Error.WrongCode,
                        is Error.CodeNotRequested -> viewState?.onWrongCode()

                        is Error.CodeExpired -> {
                            viewState?.onCodeExpired()
                            showSnack(2132018597)
                        }

                        is Error.WrongCodeExceeded -> {
                            viewState?.onWrongCodeExceeded()
                            showSnack(2132018597)
                        }

                        is Error.AlreadyClient -> {
                            viewState?.showInfoDialog(2132017621,
                                2132017620,
                                positiveButtonText = 2132019461)
                            viewState?.hideProgress()
                        }

                        is Error.TooFrequentRequest -> {
                            viewState?.showInfoDialog(2132017621,
                                2132017622,
                                positiveButtonText = 2132019461)
                            viewState?.hideProgress()
                        }

                        else -> {
                            // Any other error counts as a wrong code and also goes to
                            // handleServerError.
                            AppUtils.withMainContext { viewState.onWrongCode() }
                            handleServerError(result, null)
                        }
                    }

                    // This runs after every failure branch, so the user can enter another code.
                    viewState?.setConfirmButtonEnabled(true)
                    viewState?.onOtpVerificationCompleted()
                }

                else -> AppUtils.withMainContext {
                    viewState.onWrongCode()
                    viewState?.setConfirmButtonEnabled(true)
                    viewState?.onOtpVerificationCompleted()
                }.also {
                    handleServerError(result, null)
                }
            }
        }
    }
}
