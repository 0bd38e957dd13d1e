/*
 * Fetches KYC info once through the presenter's kycRepository call. When the result is non-null,
 * it maps the check status to the address state on the main thread, sends a matching status text
 * to the view and asks the presenter to re-check completion. A null result leaves the state and
 * view untouched.
 */
package com.qualeto.android.feature.crypto.auth.kyc

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.crypto.CyneNixData.Status
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView.KycState

class VerificationInfoLoader(
    private val presenter: KycPresenter,
    private val currencyId: String,
    private val currencyName: String
) {
    suspend fun load() {
        presenter.kycRepository()?.let { kycInfo ->
            AppUtils.withMainContext {
                presenter.addressState = when (kycInfo.checkStatus) {
                    Status.SUCCESS -> KycState.DONE
                    Status.KYC_PROCESS -> KycState.IN_PROCESS
                    else -> KycState.DEFAULT
                }
                presenter.viewState.showStatusText(
                    state = presenter.addressState,
                    statusText = when (kycInfo.checkStatus) {
                        Status.SUCCESS -> presenter.context.getString(R.string.crypto_kyc_success_status)
                        Status.KYC_PROCESS -> presenter.context.getString(R.string.crypto_kyc_failed_status_description)
                        else -> currencyId
                    },
                    currencyId = currencyName
                )
                presenter.checkAllCompleted()
            }
        }
    }
}
