/*
 * Calls showProgress with true when bindings is null or holds at most one item.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

fun ChargeManagementPresenter.updateRemovableStateJob() {
    viewState?.showProgress((bindings?.size ?: 0) <= 1)
}
