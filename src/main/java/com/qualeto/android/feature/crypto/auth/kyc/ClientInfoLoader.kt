/*
 * Collects the presenter's client details flow, skipping nulls. On the main thread, each update is
 * mapped to the identity KYC state and sent to the view with the email and client id. The
 * presenter is then asked to re-check completion.
 */
package com.qualeto.android.feature.crypto.auth.kyc

import app.util.AppUtils
import kotlinx.coroutines.flow.filterNotNull
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView.KycState

class ClientInfoLoader(
    private val presenter: KycPresenter,
    private val clientId: String
) {

    /**
     * Suspends for as long as the flow keeps emitting, repeating the whole mapping for each
     * non-null update.
     */
    suspend fun load() {
        presenter.userRepository.clientDetails.filterNotNull().collect { details ->
            AppUtils.withMainContext {
                // A missing email gives DEFAULT even when the verified flag is true.
                presenter.identityState = when {
                    details.email != null && details.isEmailVerified -> KycState.DONE
                    details.email != null && details.isEmailVerified.not() -> KycState.IN_PROCESS
                    else -> KycState.DEFAULT
                }
                presenter.viewState.showKycState(
                    state = presenter.identityState,
                    mainTitle = details.email,
                    identityDescription = clientId
                )
                presenter.checkAllCompleted()
            }
        }
    }
}
