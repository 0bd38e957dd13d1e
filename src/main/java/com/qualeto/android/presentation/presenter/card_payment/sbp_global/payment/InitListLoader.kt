/*
 * Builds the first payment list from the RKO account and the receiver in the payment arguments,
 * then publishes it on the main thread. The list has three entries in fixed order: the partner
 * header, the account and amount item, and the case descriptor, which are the positions the
 * account collector reads by index. After the list is stored, the tabs are shown, the current
 * step's tab is selected, loading is hidden and recipient() runs last.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.sbp.global.Currency
import app.payment.PaymentItem
import app.bank.Bank
import app.bank.Receiver
import app.payment.AccountPaymentItem
import app.payment.CaseDescriptor

class InitListLoader(
    private val presenter: PaymentPresenter
) {
    suspend fun load() {
        val bankAccount = presenter.repository.getRkoAccount()
        // Set before the list exists, so an observer that prefers selectedAccount's id follows
        // this account.
        presenter.selectedAccount = bankAccount
        val receiver = presenter.paymentArgs.receiver
        val newList = mutableListOf<PaymentItem>().also {
            it.add(
                Receiver(
                    partnerBank = Bank(
                        name = receiver.partnerBankName,
                        id = receiver.partnerBankId,
                        icon = receiver.partnerBankIcon
                    ),
                    partnerCountry = Country(
                        code = receiver.partnerCountryCode,
                        name = null,
                        icon = null
                    ),
                    partnerPam = null,
                    partnerPhone = receiver.partnerPhone
                )
            )
            // The flag is true only when kvvo is present. The currency's name and symbol come from
            // the amount, and both are null when the amount is null, leaving only the code.
            it.add(
                AccountPaymentItem(
                    bankAccount,
                    null,
                    receiver.kvvo != null,
                    null,
                    receiver.amount,
                    Currency(
                        code = receiver.currencyCode,
                        name = receiver.amount?.currency?.name,
                        symbol = receiver.amount?.currency?.symbol
                    ),
                    receiver.purpose
                )
            )
            it.add(
                CaseDescriptor(
                    account = bankAccount
                )
            )
        }
        AppUtils.withMainContext {
            // Stored on the main thread, where the account collector rebuilds the same list.
            presenter.items = newList
            // A new ArrayList is handed to the view rather than the stored list itself, and a null
            // list stays null.
            presenter.viewState?.showTabs(presenter.items?.let(::ArrayList))
            presenter.viewState?.showTab(presenter.stepIndex, false)
            presenter.viewState?.hideLoading5()
            presenter.recipient()
        }
    }
}
