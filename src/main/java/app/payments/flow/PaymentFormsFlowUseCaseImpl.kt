/*
 * Streams one payment form type, rebuilt whenever account limits or account settings emit. combine
 * pairs their latest values. A round is dropped if either value is null or the type has no form.
 * Otherwise the form is copied with its categories holding their bank accounts and its recommended
 * accounts carrying account numbers, then sent to the collector.
 */
package app.payments.flow

import app.gateway.AccountGateway
import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PaymentFormsFlowUseCaseImpl(
    private val dataSource: AccountGateway
) : PaymentFormsFlowUseCase {

    override fun flowFor(type: PaymentForms.Type): Flow<PaymentForms.PaymentFormBase> = channelFlow {
        coroutineScope {
            // coroutineScope doesn't return while the eagerly started collection runs, so the flow
            // stays open until its collector cancels.
            combine(
                dataSource.getAccountLimits(),
                dataSource.getAccountSettings()
            ) { forms, accounts ->
                if (forms == null || accounts == null) return@combine
                val form = findPaymentForm(forms, type) ?: return@combine
                // A form of any other subtype emits nothing.
                when (form) {
                    is PaymentForms.Form -> {
                        val categories = form.categories.map {
                            // Each category keeps the settings accounts whose id is in its
                            // accountsIds; e.g. ids [1, 3] over accounts 1, 2, 3 keep 1 and 3, in
                            // settings order.
                            it.withBankAccounts(accounts.filter { a -> it.accountsIds.contains(a.id) })
                        }
                        // With no account matching the recommended id, a null account number is
                        // passed.
                        val fromAccount = accounts.firstOrNull { it.id == form.recommendedSrcAccount.accountId }
                        send(
                            PaymentForms.Form(
                                type = form.type,
                                categories = categories,
                                recommendedSrcAccount = form.recommendedSrcAccount.withAccountNumber(fromAccount?.accNumber)
                            )
                        )
                    }

                    is PaymentForms.BetweenAccountsForm -> {
                        val categories = form.categories.map {
                            it.withBankAccounts(accounts.filter { a -> it.accountsIds.contains(a.id) })
                        }
                        val fromAccount = accounts.firstOrNull { it.id == form.recommendedSrcAccount.accountId }
                        // Resolved like the source; availableAccounts is passed through unchanged.
                        val toAccount = accounts.firstOrNull { it.id == form.recommendedDstAccount.accountId }
                        send(
                            PaymentForms.BetweenAccountsForm(
                                type = form.type,
                                categories = categories,
                                availableAccounts = form.availableAccounts,
                                recommendedSrcAccount = form.recommendedSrcAccount.withAccountNumber(fromAccount?.accNumber),
                                recommendedDstAccount = form.recommendedDstAccount.withAccountNumber(toAccount?.accNumber)
                            )
                        )
                    }
                }
            }.stateIn(this, SharingStarted.Eagerly, null) // keeps both sources collected within this scope
        }
    }
}
