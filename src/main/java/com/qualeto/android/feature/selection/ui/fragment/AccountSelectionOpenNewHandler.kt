/*
 * Decides which add-account bottom sheet to show from the status of the default account, making
 * the view call on the main context.
 */
package com.qualeto.android.feature.selection.ui.fragment

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections

/** Открывает шторку «добавить счёт» в зависимости от статуса основного счёта. */
class AccountSelectionOpenNewHandler(private val presenter: AccountSelectionPresenter) {

    suspend fun handle() {
        val main = presenter.mbDependency.value.findDefaultAccount()
        // CREATED, RESERVED, ACTIVATING and ACTIVE open the info-list destination by action id;
        // any other status, or no default account (null), opens the service's new-account sheet.
        when (main?.status) {
            BankAccount.BankAccountStatus.CREATED,
            BankAccount.BankAccountStatus.RESERVED,
            BankAccount.BankAccountStatus.ACTIVATING,
            BankAccount.BankAccountStatus.ACTIVE -> AppUtils.withMainContext {
                (presenter.viewState as AccountSelectionView?)
                    ?.showBottomSheet(ActionIdDirections(R.id.accountSelectionSheetInfoListFragment))
            }
            else -> AppUtils.withMainContext { (presenter.viewState as AccountSelectionView?)?.showBottomSheet(presenter.accountService.newAccountSheet) }
        }
    }
}
