/*
 * Reactivates the merchant named in the screen arguments by setting its status to ACTIVE through
 * the presenter's repository. On success it shows a message and reports success on the main
 * thread. Other results go to the presenter's error handler, and progress is hidden afterwards in
 * every case.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import app.crypto.result.Result

class ResumeAcceptCoroutine(
    private val presenter: ResumePaymentsPresenter
) {
    suspend fun accept() {
        val result = presenter.repository.updateMerchantStatus(
            id = presenter.args.merchantId,
            status = Merchant.MerchantStatus.ACTIVE
        )
        if (result is Result.Success) {
            AppUtils.withMainContext {
                presenter.viewState?.showMessage()
                presenter.viewState?.onSuccess()
            }
        } else {
            presenter.handleServerError(result, null)
        }
        AppUtils.withMainContext {
            presenter.viewState?.setProgressVisible(false)
        }
    }
}
