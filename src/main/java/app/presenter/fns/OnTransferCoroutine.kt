/*
 * Shows the given repeat operation on the presenter's view state, then disables the confirm action
 * so it cannot be confirmed yet.
 */
package app.presenter.fns

import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter

@Suppress("DEPRECATION")
fun OnTransferCoroutine(presenter: FnsBlockingWarningPresenter, operation: RepeatOperation) {
    presenter.viewState.showOperation(operation)
    presenter.viewState.setConfirmEnabled(false)
}
