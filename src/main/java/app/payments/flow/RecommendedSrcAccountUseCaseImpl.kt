/*
 * Returns the recommended source account of a form type from the current limits, or null if the
 * limits or the form are missing; a missing account number is filled from account settings.
 */
package app.payments.flow

import app.gateway.AccountGateway
import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.flow.first

class RecommendedSrcAccountUseCaseImpl(
    private val dataSource: AccountGateway
) : RecommendedSrcAccountUseCase {

    override suspend fun getRecommendedSrcAccount(type: PaymentForms.Type): PaymentForms.Account? {
        val forms = dataSource.getAccountLimits().value ?: return null
        val form = findPaymentForm(forms, type) ?: return null
        val srcAccount = form.recommendedSrcAccount

        return if (srcAccount.accountNumber == null) {
            val bankAccounts = dataSource.getAccountSettings().first()
            val bankAccount = bankAccounts?.find { it.id == srcAccount.accountId }
            // An unmatched id or null settings still yield an account, with a null number.
            PaymentForms.Account(srcAccount.accountId, bankAccount?.accNumber)
        } else {
            srcAccount
        }
    }
}
