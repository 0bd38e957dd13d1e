/*
 * View contract the KYC presenter drives. Under the Moxy AddToEndSingle strategy, each command is
 * kept in the view state and replaces earlier calls of the same method, so a reattached view
 * replays only the latest call of each.
 */
package com.qualeto.android.feature.crypto.auth.kyc

import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView.KycState
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface KycView : BaseMvpView {

    fun showEmptyState()

    fun setLoading(isLoading: Boolean)

    fun setButtonEnabled(isEnabled: Boolean)

    fun showKycState(state: KycState, mainTitle: String?, identityDescription: String?)

    fun showStatusText(state: KycState, statusText: String, currencyId: String)

    fun showMessage(state: KycState, statusText: String?)

    fun showError(title: String, message: String)
}
