package app.cardtocard.registration

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.a2c.PaymentSystem
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter

class GetBankDataCoroutine(private val presenter: CardToCardPresenter, private val cardNumber: String) {
    suspend fun invoke() {
        // Any result other than Success is passed to handleError, so the view is only updated when
        // loading succeeds.
        when (val result = presenter.cardRepository.loadItems(cardNumber)) {
            is Result.Success -> AppUtils.withMainContext {
                // Matches the alias case-insensitively against enum names, e.g. "visa" becomes
                // "VISA"; a null or unknown alias shows
                // nothing (the view takes a known payment system only).
                PaymentSystem.values()
                    .firstOrNull { it.name == result.data.paymentSystemAlias?.uppercase() }
                    ?.let { presenter.viewState.showPaymentSystem(it) }

                presenter.viewState.showCardInfo(result.data.bankIcon.orEmpty(), result.data.paymentSystemIcon.orEmpty())
                presenter.viewState.showAmounts(
                    0.0,
                    result.data.minAmount,
                    result.data.maxAmount
                )
                // Double.MAX_VALUE leaves the limit effectively unbounded.
                presenter.viewState?.showLimit(Double.MAX_VALUE)
            }
            else -> presenter.handleError(result)
        }
    }
}
