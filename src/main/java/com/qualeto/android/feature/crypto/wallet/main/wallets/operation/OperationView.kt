/*
 * Moxy view contract for one crypto operation with its labels, a progress flag and an empty state;
 * AddToEndSingle replays only the latest call of each command when a view reattaches.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import app.label.OperationLabel
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface OperationView : BaseMvpView {

    fun showOperation(operation: CryptoOperation.Operation, labels: List<OperationLabel>)

    fun showProgress(show: Boolean)

    fun setEmptyState(isEmpty: Boolean)
}
