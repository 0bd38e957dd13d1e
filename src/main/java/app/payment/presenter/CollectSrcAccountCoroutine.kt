/*
 * Picks the source account to watch. A selected account comes first, then a repeated operation's
 * account matched by number, then the account recommended for the payment form. Each update to it
 * is fed to SrcAccountEmitter.
 */
package app.payment.presenter

import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import kotlinx.coroutines.flow.first

suspend fun BasePaymentPresenter<*>.collectSrcAccount() {
    val suggestedAccountId = repeatOperation?.srcAccount?.let { number -> accountCache.getAccounts().first()?.find { it.accNumber == number } }?.id
        ?: paymentFormType?.let { commissionService.getRecommendedSrcAccount(it)?.accountId }

    // An already selected account takes precedence over the suggested one.
    accountCache
        .observeAccount(selectedAccount?.id ?: suggestedAccountId)
        .collect(SrcAccountEmitter(this))
}
