/*
 * Collects the presenter's card-type accounts, reducing each emitted list to its first entry, or
 * null when the list is empty, into a CardAccountCollector; this suspends for as long as the flow
 * keeps emitting.
 */
package app.presenter.cardaccount

import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.flow.map
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter

class CollectCardAccountCoroutine(private val presenter: FpsRequestReplenishmentPresenter) {

    suspend fun invoke() =
            presenter.accountRepository.getAccountsByType(
                    AccountType.CARD
            ).map { it.firstOrNull() }.collect(CardAccountCollector(presenter = presenter))
}
