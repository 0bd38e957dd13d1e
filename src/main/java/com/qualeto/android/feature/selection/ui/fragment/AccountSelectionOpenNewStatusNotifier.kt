/*
 * Shows the account service's status sheet on the view, doing nothing when the view state is null.
 */
package com.qualeto.android.feature.selection.ui.fragment

/** Показывает информационную шторку о статусе счёта. */
class AccountSelectionOpenNewStatusNotifier(private val presenter: AccountSelectionPresenter) {

    suspend fun show() {
        (presenter.viewState as AccountSelectionView?)?.showBottomSheet(presenter.accountService.statusSheet)
    }
}
