/*
 * Shows the card data source's first bank account on the main context, if there is one.
 */
package app.cardmanagement

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import kotlinx.coroutines.flow.first as firstEmitted

internal suspend fun loadBankAccountCoroutine(presenter: CardManagementPresenter) {
    // Waits for the flow's first emission and takes that list's first account; an empty list
    // leaves the screen unchanged.
    val account = presenter.cardDataSource.getCardAccountFlow().firstEmitted().firstOrNull()
    if (account != null) {
        AppUtils.withMainContext { showBankAccountCardCoroutine(account, presenter) }
    }
}
