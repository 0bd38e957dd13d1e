/*
 * Watches the card account and, for each non-null emission, saves it on the presenter and then
 * shows its PAN tail and currency-formatted balance on the main context.
 */
package app.cardtocard.registration

import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter

class GetCardDataCoroutine(private val presenter: CardToCardPresenter) {
    suspend fun invoke() {
        // collect suspends for as long as this flow keeps emitting; null cards are skipped, so the
        // last stored account stays in place.
        presenter.accountRepository.observeAccount(AccountType.CARD).collect { card ->
            card?.let {
                presenter.bankAccount = it
                AppUtils.withMainContext {
                    presenter.viewState.showTransferError(
                        presenter.bankAccount?.cardDetails?.panTail ?: "",
                        AppHelper.formatWithCurrency(
                            presenter.bankAccount?.saldo ?: 0.0,
                            presenter.bankAccount?.currency,
                            0,
                            30
                        )
                    )
                }
            }
        }
    }
}
