/*
 * Fetches a card token through the presenter's repository: success stores it in cardData and calls
 * onSuccess, while any other result goes to handleError and then a main-context view update.
 */
package app.cardaccount

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import payment.card.CardToken

suspend fun CardDataPresenter.getCardTokenCoroutine(
    onSuccess: () -> Unit
) {
    when (val result = cardRepository.performCardOperation(OperationName.CARD_REQ)) {
        is Result.Success -> {
            // The cast throws if a successful result carries anything but a CardToken.
            cardData = result.data as CardToken
            onSuccess()
        }
        else -> {
            this.handleError(result)
            AppUtils.withMainContext {
                viewState.setLoadingVisible(true)
            }
        }
    }
}
