/*
 * Asks the details data source to close the presenter's current account and turns the outcome into
 * UI: a close dialog on success, or an error dialog chosen by the failure's error type. When the
 * presenter holds no account, the account number sent is null. Analytics logging runs in a
 * separate coroutine on the presenter's scope, so the dialog does not wait for it. Unrecognised
 * failures and any other result go to handleServerError. Every path ends by clearing the loading
 * state on the main context.
 */
package app.presentation.actions

import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.core.data.entity.network.base.Error

 suspend fun BusinessAccountManagementPresenter.onClose() {
    when (val response= detailsRepository.dataSource.closeAccount(account?.accNumber)) {
        is Result.Success -> {
            // Launched rather than awaited, so a slow or failing analytics call does not delay the
            // success dialog.
            scope.launch {
                logCloseOpening()
            }
            AppUtils.withMainContext { viewState?.showCloseDialog() }
        }
        is Result.Failure -> when (response.error) {
            is Error.Restrictions -> {
                AppUtils.withMainContext {
                    viewState?.showErrorDialog(
                        title = R.string.business_account_management_activation_title,
                        subtitle = R.string.business_account_management_on_close_error,
                        buttonText = R.string.auth_otp_dialog_okay
                    )
                }
            }
            is Error.HaveSaldo -> {
                // The dialog is shown even when no account is returned
                val accountNumber = repositorySaldo.account()?.accNumber
                // The balance account is looked up before switching to the main context, and the
                // button's click handler captures it for the pay-order route.
                AppUtils.withMainContext {
                    viewState?.showErrorDialog(
                        title = R.string.business_account_management_errr_saldo_title,
                        subtitle = R.string.business_account_management_errr_saldo_subtitle,
                        buttonText = R.string.business_account_management_errr_saldo_button,
                        buttonIcon = R.drawable.ic_accounting,
                        onButtonClick = { router?.goToPayOrder(account, myAccountsNumber, Account.CLOSING, accountNumber)}
                    )
                }
            }
            is Error.TransitHaveSaldo -> {

                AppUtils.withMainContext {
                    viewState?.showErrorDialog(
                        title = R.string.business_account_management_activation_title,
                        subtitle = R.string.business_account_management_errr_saldo_transit,
                        buttonText = R.string.auth_otp_dialog_okay
                    )
                }
            }
            is Error.HasProcessingOperations -> {
                AppUtils.withMainContext {
                    viewState?.showErrorDialog(
                        title = R.string.business_account_management_activation_title,
                        subtitle = R.string.business_account_2fa_processing_operations_message,
                        buttonText = R.string.auth_otp_dialog_okay
                    )
                }
            }
            else -> handleServerError(response, null)
        }
        else -> handleServerError(response, null)
    }
    // Runs after every branch, handled errors included, so the loading indicator is cleared
    // whether or not closing succeeded.
    AppUtils.withMainContext { viewState?.setLoading(false) }
}
