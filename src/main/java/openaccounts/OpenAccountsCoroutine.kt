/*
 * Requests new accounts for the given currencies and routes the outcome to the view. On success it
 * tracks the addition, reads the client's phone and opens one of two confirmation screens chosen
 * by the returned result code. On failure it maps three known error kinds to tracked reasons and
 * info dialogs, and passes any other failure to the general server-error handler. View calls run
 * inside AppUtils.withMainContext, and loading is switched off last on both paths.
 */
package openaccounts

import app.exchange.controls.AdditionalAccountsInteractor
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.AccountsOpeningError
import com.qualeto.android.domain.entity.business.elterel.RequestOtpForOpeningAccountResultCode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.business_account.management.opening.NewAccountPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal suspend fun NewAccountPresenter.openAccounts(currencies: ArrayList<String>) {
    val additionalAccountsInteractor: AdditionalAccountsInteractor = this.additionalAccountsInteractor
    val result = additionalAccountsInteractor.dataSource.fetchAccounts(currencies)
    if (result is Result.Success) {
        this.mainView.trackAccountAdded(currencies)
        val clientRepository: ClientRepository = this.clientRepository
        val details = clientRepository.getClientDetails()

        // Missing client details or a missing phone both fall back to an empty phone string
        // instead of stopping the flow.
        val phone: String = details?.phone ?: ""
        // Success data is expected to be a Pair of result code and ConfirmationData; any other
        // shape throws ClassCastException here or at the casts below.
        val successData: Pair<*, *> = result.data as Pair<*, *>

        val resultCode: RequestOtpForOpeningAccountResultCode = successData.first as RequestOtpForOpeningAccountResultCode

        // Only HAVE_TAXES opens the general confirmation screen; every other code goes to SMS
        // confirmation.
        when (resultCode) {
            RequestOtpForOpeningAccountResultCode.HAVE_TAXES -> {
                AppUtils.withMainContext {
                    val viewState = this@openAccounts.viewState
                    viewState?.showConfirmation(successData.second as ConfirmationData, phone, currencies.toTypedArray())
                }
            }
            else -> {
                AppUtils.withMainContext {
                    val viewState = this@openAccounts.viewState
                    viewState?.showSmsConfirmation(successData.second as ConfirmationData, phone, currencies.toTypedArray())
                }
            }
        }
    } else {
        // A non-success result that is not a Failure gives a null error, which matches no branch
        // below and so reaches the generic handler.
        val error = if (result is Result.Failure) result.error else null

        // Each recognised error sets this; if it stays false, the failure is tracked as
        // REQUEST_FAILED.
        var isHandled = false
        if (error is Error.Restrictions) {
            isHandled = true
            this.mainView.trackAccountError(currencies, AccountsOpeningError.BLOCKED)
            AppUtils.withMainContext {
                val viewState = this@openAccounts.viewState
                viewState?.showInfoDialog(positiveButtonText = 2132019461, title = error.title, messageText = error.message)
            }
        } else if (error is Error.HaveAccounts) {
            isHandled = true
            this.mainView.trackAccountError(currencies, AccountsOpeningError.ALREADY_EXISTS)
            AppUtils.withMainContext {
                val viewState = this@openAccounts.viewState
                viewState?.showInfoDialog(2132018478, positiveButtonText = 2132019461, messageText = error.message)
            }
        } else if (error is Error.CompanyVerificationError) {
            isHandled = true
            this.mainView.trackAccountError(currencies, AccountsOpeningError.REACH_LIMITS)
            AppUtils.withMainContext {
                val viewState = this@openAccounts.viewState
                viewState?.showInfoDialog(2132017897, 2132017999, positiveButtonText = 2132019461)
            }
        }
        if (!isHandled) {
            this.mainView.trackAccountError(currencies, AccountsOpeningError.REQUEST_FAILED)
            handleServerError(result, null)
        }
    }
    // Reached after both the success and failure paths, so loading is cleared after the dialog or
    // confirmation has been requested.
    AppUtils.withMainContext {
        val viewState = this@openAccounts.viewState
        viewState?.setLoading(false)
    }
}
