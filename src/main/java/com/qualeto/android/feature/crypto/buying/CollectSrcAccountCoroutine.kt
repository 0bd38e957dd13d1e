/*
 * Finds the recommended source account for digital-currency payments and follows that account in
 * the wallet repository. Each non-null account emitted is stored on the presenter and shown on the
 * main context through updateSrcAccount; null emissions are skipped.
 */
package com.qualeto.android.feature.crypto.buying

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectSrcAccount(presenter: BuyingCryptoPresenter) {
    presenter.walletRepository
        .observeAccount(
            accountId = presenter.partnerRepository.getRecommendedSrcAccount(
                type = PaymentForms.Type.DIGITAL_CURRENCY,
            )?.accountId,
        )
        .collect(SrcAccountCollector(presenter))
}

class SrcAccountCollector(private val presenter: BuyingCryptoPresenter) : FlowCollector<BankAccount?> {

    override suspend fun emit(value: BankAccount?) {
        if (value != null) {
            // This is stored first because updateSrcAccount reads presenter.bankAccount rather
            // than taking the value.
            presenter.bankAccount = value
            AppUtils.withMainContext {
                updateSrcAccount(presenter)
            }
        }
    }
}
