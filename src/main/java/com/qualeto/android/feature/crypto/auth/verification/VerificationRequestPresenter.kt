/*
 * Loads the current verification status once, when the first view attaches, and turns it into a
 * showStatus call plus an analytics event. The provider is invoked inside the presenter's
 * coroutine scope. In-process and declined results are delivered on the main context, each with
 * its own title, description and icon. A missing result or a PENDING status shows the pending
 * layout with no texts, and any other status produces no call.
 */
package com.qualeto.android.feature.crypto.auth.verification

import com.qualeto.android.R
import app.analytics.CryptoAnalytics as AnalyticsTracker
import android.content.Context
import com.qualeto.android.core.analytics.CryptoKycStatus
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import kotlinx.coroutines.launch
import app.bridge.CyneNixProvider

internal class VerificationRequestPresenter(
    private val dataSource: CyneNixProvider,
    private val analytics: AnalyticsTracker,
    private val context: Context,
) : BaseMvpPresenter<VerificationRequestView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            val data = dataSource()
            // A null result makes checkStatus null here, so it falls into the pending branch.
            when (data?.checkStatus) {
                CyneNixData.Status.KYC_PROCESS -> {
                    withMainContext {
                        analytics.trackKycOperation(CryptoKycStatus.IN_PROGRESS)
                        viewState.showStatus(
                            data.checkStatus,
                            context.getString(R.string.text_reapply_crypto),
                            context.getString(R.string.text_reapply_kyc_description),
                            R.drawable.ic_file_check,
                        )
                    }
                }

                CyneNixData.Status.KYC_DECLINED -> {
                    withMainContext {
                        // kycDeclinedReason may be null. It is passed on as the description without a
                        // fallback.
                        viewState.showStatus(
                            data.checkStatus,
                            context.getString(R.string.text_verification_failed),
                            data.kycDeclinedReason,
                            R.drawable.ic_file_x,
                        )
                        // Here the event is tracked after the view call, while the in-process
                        // branch tracks it before.
                        analytics.trackKycOperation(CryptoKycStatus.RETRY)
                    }
                }

                null,
                CyneNixData.Status.PENDING,
                -> {
                    // checkStatus is null or PENDING here. This branch does not switch to the main
                    // context as the other two do.
                    viewState.showStatus(data?.checkStatus, null, null, null)
                    analytics.trackKycOperation(CryptoKycStatus.NOT_STARTED)
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
