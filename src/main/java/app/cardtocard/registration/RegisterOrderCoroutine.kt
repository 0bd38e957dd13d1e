/*
 * Registers a card top-up order and turns the result into view updates on the presenter. invoke
 * submits a card prefix, the amount and a currency code through presenter.cardRepository, then
 * branches on the Result. On success, the order fields and the constructor's card and recipient
 * values go to the view. Limit and restriction errors show a dialog and then the failure state,
 * and other errors go to handleServerError first. Every view step runs inside
 * AppUtils.withMainContext, and showEmpty is always the last call.
 */
package app.cardtocard.registration

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData
import com.qualeto.core.data.entity.network.base.Error
import payment.RegisterOrder
import app.crypto.result.Result

/**
 * Регистрация заказа на пополнение карты.
 */
class RegisterOrderCoroutine(
    private val presenter: CardToCardPresenter,
    private val amount: Double,
    private val cardNumber: String?,
    private val cardExpiry: String?,
    private val recipientCard: String?,
    private val recipientName: String?
) {
    suspend operator fun invoke() {
        // The prefix comes from presenter.cardNumber, not the constructor's cardNumber. take(6)
        // keeps a shorter string whole, so "4276" stays "4276". The currency falls back to "RUB"
        // when bankAccount or its currency is null.
        val result = presenter.cardRepository.submitForm(
            presenter.cardNumber?.take(6),
            amount,
            presenter.bankAccount?.currency?.code ?: "RUB"
        )
        // This call is not wrapped in withMainContext, so it runs on the caller's context, while
        // the view updates below switch to main.
        when (result) {
            is Result.Success -> AppUtils.withMainContext {
                OnOrderRegisteredCoroutine(
                    presenter, result, cardNumber, cardExpiry, recipientCard, recipientName
                )()
            }
            is Result.Failure -> when (val error = result.error) {
                is Error.RequestLimitExceeded -> {
                    // The dialog uses fixed string resources, and the failure state follows the
                    // dialog.
                    AppUtils.withMainContext { OnLimitExceededCoroutine(presenter)() }
                }
                is Error.Restrictions -> {
                    // Unlike the limit case, the title and body come from the server error itself.
                    AppUtils.withMainContext { OnRestrictionsCoroutine(presenter, error)() }
                }
                else -> {
                    // handleServerError runs before the main-context switch, on the same context
                    // as submitForm.
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext { OnFailureHideCoroutine(presenter)() }
                }
            }
            else -> {
                presenter.handleServerError(result, null)
                AppUtils.withMainContext { OnFailureShowCoroutine(presenter)() }
            }
        }
        // This runs after every branch, success included. So on success, showEmpty follows
        // showCardToCardData.
        AppUtils.withMainContext { OnLoadingHideCoroutine(presenter)() }
    }

    private class OnOrderRegisteredCoroutine(
        private val presenter: CardToCardPresenter,
        private val result: Result.Success<RegisterOrder>,
        private val cardNumber: String?,
        private val cardExpiry: String?,
        private val recipientCard: String?,
        private val recipientName: String?
    ) {
        suspend operator fun invoke() {
            // The view is cleared before the card-to-card data is shown.
            presenter.viewState?.showEmpty()
            presenter.viewState?.showCardToCardData(
                CardToCardData(
                    result.data.operationId,
                    result.data.signature,
                    result.data.sector,
                    result.data.orderId,
                    cardNumber,
                    cardExpiry,
                    recipientCard,
                    recipientName
                )
            )
        }
    }

    private class OnLimitExceededCoroutine(private val presenter: CardToCardPresenter) {
        suspend operator fun invoke() {
            presenter.viewState?.showMessage(
                titleRes = R.string.request_limit_exceeded_application_error_dialog_title,
                messageRes = R.string.request_limit_exceeded_application_error_dialog_description,
                closeTitle = R.string.positive_btn_text_ok
            )
            presenter.viewState?.showFailure()
        }
    }

    private class OnRestrictionsCoroutine(
        private val presenter: CardToCardPresenter,
        private val error: Error.Restrictions
    ) {
        suspend operator fun invoke() {
            presenter.viewState?.showMessage(
                closeTitle = R.string.positive_btn_text_ok,
                title = error.title,
                body = error.message
            )
            presenter.viewState?.showFailure()
        }
    }

    private class OnFailureHideCoroutine(private val presenter: CardToCardPresenter) {
        suspend operator fun invoke() {
            presenter.viewState?.showFailure()
        }
    }

    private class OnFailureShowCoroutine(private val presenter: CardToCardPresenter) {
        suspend operator fun invoke() {
            presenter.viewState?.showFailure()
        }
    }

    private class OnLoadingHideCoroutine(private val presenter: CardToCardPresenter) {
        suspend operator fun invoke() {
            presenter.viewState?.showEmpty()
        }
    }
}
