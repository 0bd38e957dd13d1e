/*
 * Loads the source account for the Sum step of a requisites payment and keeps the form in step
 * with it. collect first settles an account id, taken from state or resolved from the account list
 * or the recommended account, and writes it back into the presenter's state. It then suspends
 * while collecting the repository's account flow. SrcAccountCollector handles each emitted
 * account: it copies the number into state, shows the account, picks a VAT icon when none is
 * chosen, and maps the account type for validation.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import kotlinx.coroutines.flow.first
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.payment.PaymentData

class SrcAccountCollect(
    private val presenter: SumPresenter
) {
    suspend fun collect() = with(presenter) {
        val sum = stateSupplier().value.sum
        // A stored id wins; only a null id triggers the lookup, which may itself yield null.
        val accountId = sum.accountId ?: resolveAccountId(sum)
        // The write-back happens when the stored id is null or blank, so later steps see the
        // resolved id.
        if (sum.accountId.isNullOrBlank()) {
            stateSupplier().update {
                it.copy(sum = it.sum.copy(accountId = accountId))
            }
        }
        // Suspends for as long as the account flow emits; each emission compares srcAccountType
        // with the sum snapshot taken above, and reads live state for VAT.
        bankAccountRepository.observeAccount(accountId).collect(SrcAccountCollector(presenter, sum))
    }

    private suspend fun SumPresenter.resolveAccountId(sum: PaymentData.Sum): String? {
        // Takes only the first emission of the account list and matches on the number already in
        // the sum.
        val account = bankAccountRepository.getAccounts().first()?.find { it.accNumber == sum.accountNumber }
        account?.id?.let {
            return it
        }
        // With no match or no list, falls back to the recommended source account for the
        // requisites form, which may also be null.
        return recommendedSrcAccountUseCase.getRecommendedSrcAccount(PaymentForms.Type.REQUISITES)?.accountId
    }

    class SrcAccountCollector(
        private val presenter: SumPresenter,
        private val sum: PaymentData.Sum
    ) : FlowCollector<BankAccount?> {

        override suspend fun emit(value: BankAccount?) {
            coroutineScope {
                with(presenter) {
                    // The account shown is the payment's source: its number is what the form is validated and paid from.
                    value?.accNumber?.let { number -> stateSupplier().update { it.copy(sum = it.sum.copy(accountNumber = number)) } }
                    viewState.showSrcAccount(value)
                    // Read after the number update above, so the VAT check sees the freshly
                    // written state.
                    val liveSum = stateSupplier().value.sum
                    // A chosen VAT id keeps its icon, which ViewStateInitializer shows at startup;
                    // only without one is the icon guessed from the purpose text.
                    if (liveSum.vatId == null) {
                        val accountType = value?.accType
                        val purpose = liveSum.purpose ?: ""
                        viewState.showIconRes(
                            when {
                                // First matching VAT words win (the Sum page appends them after the typed purpose), and a
                                // chip's words check that chip; an empty purpose shows no icon.
                                purpose.contains(context.getString(R.string.hce_payment_requisites_node_src_of_payment_vat5)) -> R.id.id_7f0a015a
                                purpose.contains(context.getString(R.string.hce_payment_requisites_node_src_of_payment_vat10)) -> R.id.id_7f0a0158
                                purpose.contains(context.getString(R.string.sum_navigator)) -> R.id.id_7f0a0159
                                purpose.contains(context.getString(R.string.hce_payment_requisites_node_src_of_payment_vatWithoutVat)) -> R.id.id_7f0a015e
                                purpose.contains(context.getString(R.string.hce_payment_requisites_node_src_of_payment_vat20)) -> R.drawable.icon_organization_payment_requisites_sum_vat20
                                // Example: a purpose of "" gives no icon; a purpose with none of
                                // the VAT words gives the w_vat icon on an RKO account, and the
                                // vat20 icon on any other or null account.
                                purpose.isEmpty() -> null
                                // No VAT words in the purpose: the default depends on the account type
                                else -> when (accountType) {
                                    AccountType.RKO -> R.drawable.icon_organization_payment_requisites_sum_w_vat
                                    else -> R.drawable.icon_organization_payment_requisites_sum_vat20
                                }
                            }
                        )
                    }
                    val srcAccountType = when (value?.accType) {
                        AccountType.CARD -> ValidationData.Requisites.AccountType.FL
                        AccountType.RKO -> ValidationData.Requisites.AccountType.IP
                        else -> null
                    }
                    // Because the snapshot never changes, every emission whose type differs from
                    // it writes again, even if live state already holds that type.
                    if (sum.srcAccountType != srcAccountType) {
                        stateSupplier().update {
                            it.copy(sum = it.sum.copy(srcAccountType = srcAccountType))
                        }
                    }
                }
            }
        }
    }
}
