/*
 * Passes the wallet source, the account's card identifier and a presenter callback to the
 * navigator's card-details handling.
 */
package app.cardmanagement

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import handlers.PresenterCallback

internal suspend fun showBankAccountCardCoroutine(account: BankAccount, presenter: CardManagementPresenter) {
    val navigator = presenter.navigator
    val walletSource = presenter.walletSource

    // The identifier is null when the account has no cardDetails, and it is passed on unchanged.
    navigator.handleCardDetails(
        walletSource,
        account.cardDetails?.identifier,
        PresenterCallback(4, presenter),
    )
}
