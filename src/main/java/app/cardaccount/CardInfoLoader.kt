/*
 * Loads the card statement for the presenter's current token and shows the card on the view,
 * working entirely through the state and helpers the presenter exposes. The card design is read
 * from the account data source first, then the statement is requested with the presenter's token.
 * On success the card details and design go to the view on the main context. An invalid-token
 * failure starts a token refresh that re-enters this method, and any other outcome goes to the
 * presenter's handleError.
 */
package app.cardaccount

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import payment.card.CardToken

class CardInfoLoader(private val cardDataPresenter: CardDataPresenter) {

    suspend fun getCardInfo() {
        // The design comes from the account data, separately from the statement; a null account or
        // missing details passes a null design to showCard.
        val result =  cardDataPresenter.cardDataSource.cardAccount()
        val cardDesign = result?.cardDetails?.design
        // With no card data set, the fallback value is still sent to loadCardStatement.
        val cardToken = cardDataPresenter.cardData?.token ?: ""
        // This result shadows the account result above. Only an InvalidCardToken failure takes the
        // refresh path; other failures and any other Result case reach handleError.
        when (val result = cardDataPresenter.cardRepository.loadCardStatement(cardToken)) {
            is Result.Success -> AppUtils.withMainContext {
                cardDataPresenter.cardNumber = result.data.cardDetails?.cvc
                cardDataPresenter.viewState.showCard(result.data.cardDetails, cardDesign)
                cardDataPresenter.viewState.setLoadingVisible(false)
            }

            is Result.Failure -> {
                // On an invalid token, a token refresh starts in the presenter scope; onSuccess
                // stores the new token as cardData and loads the card info again.
                if (result.error is Error.InvalidCardToken) {
                    val onSuccess: (CardToken) -> Unit = { token ->
                        cardDataPresenter.cardData = token
                        cardDataPresenter.scope.launch { getCardInfo() }
                    }
                    cardDataPresenter.scope.launch {
                        // The callback reads the presenter's cardData rather than receiving a
                        // token, so onSuccess runs only when cardData is non-null at that moment.
                        cardDataPresenter.getCardTokenCoroutine { cardDataPresenter.cardData?.let(onSuccess) }
                    }
                } else {
                    cardDataPresenter.handleError(result)
                    AppUtils.withMainContext { cardDataPresenter.viewState.setLoadingVisible(true) }
                }
            }

            else -> {
                cardDataPresenter.handleError(result)
                AppUtils.withMainContext { cardDataPresenter.viewState.setLoadingVisible(true) }
            }
        }
    }
}
