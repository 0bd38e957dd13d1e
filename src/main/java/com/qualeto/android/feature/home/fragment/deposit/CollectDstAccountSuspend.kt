/*
 * Streams the destination account to DstAccountFlowCollector; with no id given, it uses the
 * recommended MAIN source account instead.
 */
package com.qualeto.android.feature.home.fragment.deposit

import com.qualeto.android.domain.entity.organization.PaymentForms

internal suspend fun PendingDepositPresenter.collectDstAccountSuspend(selectId: String?) {
    val accountId = selectId
        ?: paymentFormsRepository.getRecommendedSrcAccount(PaymentForms.Type.MAIN)?.accountId

    val flow = accountRepository.observeAccount(accountId)

    flow.collect(DstAccountFlowCollector(this))
}
