/*
 * Shows the presenter's fee amount as a balance change, with the bank account's currency code, or
 * null if the account or its currency is absent.
 */
package pellelia

import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import kotlinx.coroutines.CoroutineScope

internal class ValidateShowAmountLambda(
  private val presenter: PelleLiaOnRequestPresenter
) {

  suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
    presenter.viewState.showBalanceChange(presenter.feeAmount, presenter.bankAccount?.currency?.code)
  }
}
