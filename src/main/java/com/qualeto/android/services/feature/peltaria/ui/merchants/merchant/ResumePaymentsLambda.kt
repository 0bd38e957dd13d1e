/*
 * Asks the repository to set the current merchant's status to ACTIVE, then reacts by outcome. On
 * success it stores and shows the returned merchant and tracks its status. A
 * StatusChangeUnavailable failure shows its own notice, and any other result goes to
 * handleServerError. View calls run inside AppUtils.withMainContext.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.services.R
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

class ResumePaymentsLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        // presenter.merchant must already be set before this runs, or the !! throws.
        val result = presenter.merchantRepository.updateMerchantStatus(presenter.merchant!!.id, Merchant.MerchantStatus.ACTIVE)


        when (result) {
            is Result.Success2 -> {
                // Stored first so the showMerchant call below shows the updated merchant.
                presenter.merchant = (result as Result.Success2).data
                AppUtils.withMainContext {
                    (presenter.viewState as? MerchantView)?.showMessageResId(R.string.merchant_payments_successfully_resumed)
                    (presenter.viewState as? MerchantView)?.showMerchant(presenter.merchant)
                }

                presenter.resources.trackMerchantPaymentsAvailability((result as Result.Success2).data.status)
            }
            is Result.Failure -> {
                val error = (result as Result.Failure).error
                if (error is Error.StatusChangeUnavailable) {
                    AppUtils.withMainContext {
                        (presenter.viewState as? MerchantView)?.showStatusUnavailable()
                    }
                } else {
                    presenter.handleServerError(result, null)
                }
            }
            else -> presenter.handleServerError(result, null)
        }
        // Runs after every branch, so progress is cleared on success and failure alike.
        AppUtils.withMainContext {
            (presenter.viewState as MerchantView).setPaymentsInProgress(false)
        }
    }
}
