/*
 * Collects the interactor's category stream for the argument type and hands each emission to the
 * presenter on the main context, narrowed to the argument account ids when any are given.
 */
package com.qualeto.android.feature.selection.ui.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.PaymentForms

/** Подписывается на поток категорий и, если в аргументах заданы идентификаторы счетов, оставляет только их; категории без идентификаторов отбрасываются. */
class AccountSelectionInitDataCollector(private val presenter: AccountSelectionPresenter) {

    suspend fun collect() {
        presenter.interactor.flowFor(presenter.args.type).collect { forms ->
            val accountIds = presenter.args.accountIds
            val flowCategoryList = if (accountIds.isNullOrEmpty()) {
                forms.categories
            } else {
                // Ids [1,3] turn a category holding accounts 1 and 2 into one holding only 1, and
                // a category left with no ids, such as one holding just 2, is dropped.
                forms.categories
                    .map { category ->
                        PaymentForms.Category(
                            categoryName = category.categoryName,
                            accountsIds = category.accountsIds.filter(accountIds::contains),
                            bankAccountList = category.bankAccountList.filter { it.id in accountIds },
                        )
                    }
                    .filter { it.accountsIds.isNotEmpty() }
            }
            AppUtils.withMainContext { presenter.showAccountsInit(flowCategoryList) }
        }
    }
}
