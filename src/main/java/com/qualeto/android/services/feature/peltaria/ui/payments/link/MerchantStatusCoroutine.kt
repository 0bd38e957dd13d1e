/*
 * Shows the merchant on the view, then acts on its status. Under review and blocked both close the
 * screen. Stopped shows an error carrying the merchant id when one is present. Any other status
 * does nothing further.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import com.qualeto.android.domain.entity.services.peltaria.Merchant

fun merchantStatusCoroutine(presenter: LinkDetailPresenter, merchant: Merchant) {

    presenter.viewState?.showMerchant (merchant)

    val merchantStatus = merchant.status

    when (merchantStatus) {
        Merchant.MerchantStatus.UNDER_REVIEW -> {
            presenter.viewState?.finishScreen()
        }

        Merchant.MerchantStatus.STOPPED -> {
            merchant.id?.let { presenter.viewState?.showError(it) }
        }

        Merchant.MerchantStatus.BLOCKED -> {
            presenter.viewState?.finishScreen()
        }

        else -> {
        }
    }
}
