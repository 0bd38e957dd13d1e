package app.payment.presenter

import com.qualeto.android.feature.common.payment.BasePaymentPresenter

suspend fun BasePaymentPresenter<TransactionView>.collectSrcAccount() {
    // Suggested from the repeated operation's source account, else from the recommended account
    // for the form type. It may be null.
    val suggestedAccountId = repeatOperation?.srcAccount?.let { accountCache.loadAccount(it) }?.id
        ?: paymentFormType?.let { commissionService.getRecommendedSrcAccount(it)?.accountId }

    // An already selected account takes precedence over the suggested one.
    accountCache
        .getAccountFlow(selectedAccount?.id ?: suggestedAccountId)
        .collect(SrcAccountEmitter(this))
}
