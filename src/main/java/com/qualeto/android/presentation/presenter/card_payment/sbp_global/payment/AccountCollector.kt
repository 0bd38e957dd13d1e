/*
 * Resolves a starting account id, then keeps the presenter's selected account in step with an
 * observed account stream and rebuilds the tab list on each change. collect() cancels any earlier
 * observer and launches a new one in the presenter scope. Each fresh account replaces
 * selectedAccount. When no recipient job is running, the first three entries of presenter.items
 * are copied into a new list with that account set, which is shown and stored back.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.util.AppUtils
import app.payment.PaymentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.payment.AccountPaymentItem
import app.payment.CaseDescriptor

class AccountCollector(
    private val presenter: PaymentPresenter
) {
    suspend fun collect() {
        val receiver = presenter.paymentArgs.receiver
        val srcAccount = receiver.srcAccount
        // Falls back to the recommended source account when no usable source account is given
        val accountId = (if (srcAccount != null) {
            presenter.repository.getAccountDetails(srcAccount)?.id
        } else null) ?: presenter.cardRepository.getRecommendedSrcAccount(
            type = presenter.paymentType
        )?.accountId
        // Cancelling first keeps one observer at a time, so repeated collect() calls cannot leave
        // two streams writing selectedAccount and items.
        presenter.recommendedJob?.cancel()

        presenter.recommendedJob = presenter.scope.launch {
            // An already selected account's id wins, so the resolved id is observed only while
            // selectedAccount is null.
            presenter.repository.observeAccount(presenter.selectedAccount?.id ?: accountId)
                .collect { serviceItem ->
                    if (serviceItem != null && serviceItem != presenter.selectedAccount) {
                        presenter.selectedAccount = serviceItem

                        // Tabs are rebuilt only while recipientJob is null, on the main thread in one
                        // go, so a list the bank's answer stored meanwhile is not overwritten by an older one.
                        if (presenter.recipientJob == null) {
                            presenter.scope.launch(Dispatchers.Main) {
                                val newList = mutableListOf<PaymentItem>().also {
                                    // Items are read by position: 0 is kept as it is, 1 must be an
                                    // AccountPaymentItem and 2 a CaseDescriptor. A missing or
                                    // other-typed entry is dropped, so the new list can be shorter
                                    // than three.
                                    val header: PaymentItem? = presenter.items?.getOrNull(0)
                                    if (header != null) {
                                        it.add(header)
                                    }
                                    val partInfoItem: AccountPaymentItem? =
                                        presenter.items?.getOrNull(1) as? AccountPaymentItem
                                    if (partInfoItem != null) {
                                        it.add(
                                            partInfoItem.copy().apply { account = serviceItem }
                                        )
                                    }
                                    val caseDescriptor: CaseDescriptor? =
                                        presenter.items?.getOrNull(2) as? CaseDescriptor
                                    if (caseDescriptor != null) {
                                        it.add(
                                            caseDescriptor.copy().apply { account = serviceItem }
                                        )
                                    }
                                }

                                AppUtils.withMainContext {
                                    presenter.viewState.showTabs(newList)
                                }
                                presenter.items = newList
                            }
                        }
                    }
                }
        }
    }
}
