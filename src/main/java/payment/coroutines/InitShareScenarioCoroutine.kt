/*
 * Picks the account view type when the operation's account equals the RKO account number, else the
 * card type.
 */
package payment.coroutines

import com.qualeto.android.presentation.presenter.payment.payment_order.PaymentOrderPresenter
import com.qualeto.core.data.entity.ui.enums.DocViewType

internal suspend fun PaymentOrderPresenter.initShareScenarioCoroutine() {
    // Both sides null counts as equal.
    docViewType = when (paymentData.operation?.accountNumber != paymentAnalytics.getRkoAccount()?.accNumber) {
        true -> DocViewType.PAYMENT_ORDER_CARD
        else -> DocViewType.PAYMENT_ORDER_ACCOUNT
    }
}
