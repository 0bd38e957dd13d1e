/*
 * Reacts to each payment state from the presenter's state holder. When the sending part changes,
 * it restarts account observation, starts loading account and organization details, and may resend
 * the commission. The details load builds a display name for the summary, then switches to the
 * main context to push the amount, recipient, bank, tax fields and summary to the view. The
 * presenter's progress field marks the last handled sending value, and scope6 holds the running
 * account observer.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.events.model.PaymentOperation.TaxesPayment
import app.payment.model.PaymentData

class CollectDataCoroutine(
    private val presenter: SendingPresenter,
    private val scope: CoroutineScope
) {

    suspend fun run() {
        presenter.stateHolder()
            .collect(DataFlowCollector(presenter, scope))
    }

    class DataFlowCollector(
        private val presenter: SendingPresenter,
        private val scope: CoroutineScope
    ) : FlowCollector<PaymentData> {

        suspend fun handleState(
            state: PaymentData,
            scope: CoroutineScope
        ) {
            // Nothing to do while the sending data stays the same
            if (presenter.progress == state.sending) {
                return
            }
            // This is recorded before any launch, so a repeated emission of the same value returns
            // early above.
            presenter.progress = state.sending

            with(presenter) {
                // Cancel the previous account observer so that only one collector keeps writing
                // presenter.account; without this, each change would add another.
                scope6?.cancel()
            }
            val accountId = presenter.stateHolder().value.sum.accountId ?: ""
            // This runs in the presenter's scope and is kept in scope6, unlike the details load
            // below, which runs in the scope given to this class and is not cancelled here.
            presenter.scope6 = presenter.scope.launch {
                CollectBankAccountCoroutine(
                    presenter,
                    accountId = accountId
                ).run()
            }
            scope.launch {
                LoadAccountDetailsCoroutine(state, presenter).run()
            }

            // progress now holds state.sending, so this uses its commission; when there is no
            // commission, nothing is sent.
            presenter.progress?.commission?.run {
                this@DataFlowCollector.presenter.sendPayment(value,  currency)
            }
        }

        override suspend fun emit(value: PaymentData) {
            handleState(value, scope)
        }

        class LoadAccountDetailsCoroutine(
            private val state: PaymentData,
            private val presenter: SendingPresenter
        ) {
            suspend fun run() {
                val payment = state.sending.payment
                    ?: return

                val accountNumber = state.sum.accountNumber
                // With no account number, account stays null and the organization lookup receives
                // a null type.
                val account = accountNumber?.let { presenter.analytics.getAccountDetails(it) }
                val organization = presenter.analytics.getOrganizationDetailsByType(account?.accType)?.details
                val summaryName = if (organization != null) {
                    val postfix = presenter.context.getString(R.string.organization_details_rko_suffix)
                    // Null name parts are dropped. For example, last name A, no first name, middle
                    // name C and a non-RKO account give "A C", while an RKO account appends the
                    // suffix.
                    listOfNotNull(
                        organization.lastName,
                        organization.firstName,
                        organization.middleName,
                        if (account?.accType == (AccountType.RKO)) postfix else null
                    ).joinToString(" ")
                } else {
                    null
                }

                AppUtils.withMainContext {
                    RenderDataCoroutine(presenter, payment, summaryName).run()
                }
            }

            class RenderDataCoroutine(
                private val presenter: SendingPresenter,
                private val payment: TaxesPayment,
                private val summaryName: String?
            ) {

                suspend fun run() {
                    presenter.viewState.showAmount(
                        amountObject = payment.amountObject,
                        comment = payment.purpose
                    )
                    with(payment) {
                        presenter.viewState.showRestrictions(
                            dstName = dstName,
                            dstInn = dstInn,
                            dstKpp = dstKpp,
                            dstOkato = dstOkato
                        )
                    }
                    with(payment) {
                        presenter.viewState.showCommissionDetails(
                            dstBankName = dstBankName,
                            dstBic = dstBic,
                            dstBankCs = dstBankCs,
                            dstAccount = dstAccount
                        )
                    }

                    with(payment) {
                        // This is true if any of the six tax fields is non-empty. For example,
                        // only taxPeriod set gives true, and all fields null or empty gives false.
                        val hasData = listOf(
                            uin, kbk, reason,
                            taxPeriod, taxNumber, taxDate
                        ).any { !it.isNullOrEmpty() }
                        presenter.viewState.showPaymentDetails(
                            hasExpandableData = hasData,
                            uin = uin,
                            kbk = kbk,
                            reason = reason,
                            taxPeriod = taxPeriod,
                            taxNumber = taxNumber,
                            taxDate = taxDate
                        )
                    }

                    presenter.viewState.showSummary(
                        bankName = summaryName,
                        taxPayerStatus = payment.taxPayerStatus,
                        srcInn = payment.srcInn,
                        srcKpp = payment.srcKpp
                    )
                }
            }
        }
    }
}
