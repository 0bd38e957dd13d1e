/*
 * Chooses which bottom sheet to show from the service data's application form, through a nullable
 * view state.
 */
package com.qualeto.android.feature.selection.ui.fragment

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData

/** Показывает шторку в зависимости от того, указан ли СНИЛС в анкете услуги. */
class AccountSelectionOpenNewDataNotifier(
    private val data: AccountingServiceData,
    private val presenter: AccountSelectionPresenter,
) {

    suspend fun show() {
        // A missing form also counts as having no SNILS, so the SNILS sheet is shown; otherwise
        // the form goes to the application sheet.
        if (data.applicationForm?.snils == null) {
            (presenter.viewState as AccountSelectionView?)?.showBottomSheet(presenter.accountService.snilsSheet)
        } else {
            data.applicationForm?.also {
                (presenter.viewState as AccountSelectionView?)?.showBottomSheet(presenter.accountService.applicationSheet(it))
            }
        }
    }
}
