/*
 * Closes the blocking warning on the presenter's view state, then disables its confirm action.
 */
package app.presenter.fns

import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter

@Suppress("DEPRECATION")
fun OnRestrictionsCoroutine(presenter: FnsBlockingWarningPresenter) {
    presenter.viewState.closeWarning()
    presenter.viewState.setConfirmEnabled(false)
}
