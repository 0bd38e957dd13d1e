package com.qualeto.android.feature.crypto.auth.verification

import com.qualeto.android.R
import analytics.AnalyticsTracker
import android.content.Context
import com.qualeto.android.core.analytics.CryptoKycStatus
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import coroutines.withMainContext
import kotlinx.coroutines.launch
import usecase.GetDigitalCurrencyDataUseCase

internal class VerificationRequestPresenter(
    private val dataSource: GetDigitalCurrencyDataUseCase,
    private val analytics: AnalyticsTracker,
    private val context: Context,
) : BaseMvpPresenter<VerificationRequestView>() {

    /**
     * Runs only on the first attach. Later attaches get their state back from moxy's viewState.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            val data = dataSource()
            when (data?.status) {
                CyneNixData.Status.KYC_PROCESS -> {
                    withMainContext {
                        analytics.trackCryptoKycStatus(CryptoKycStatus.IN_PROGRESS)
                        viewState.showStatus(
                            data.status,
                            context.getString(R.string.text_reapply_crypto),
                            context.getString(R.string.text_reapply_kyc_description),
                            R.drawable.ic_file_check,
                        )
                    }
                }

                CyneNixData.Status.KYC_DECLINED -> {
                    withMainContext {
                        // data.reason may be null. It is passed on as the description without a
                        // fallback.
                        viewState.showStatus(
                            data.status,
                            context.getString(R.string.text_verification_failed),
                            data.reason,
                            R.drawable.ic_file_x,
                        )
                        analytics.trackCryptoKycStatus(CryptoKycStatus.RETRY)
                    }
                }

                // A missing result and a missing status both count as not started.
                null,
                CyneNixData.Status.PENDING,
                -> {
                    viewState.showStatus(data?.status, null, null, null)
                    analytics.trackCryptoKycStatus(CryptoKycStatus.NOT_STARTED)
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
