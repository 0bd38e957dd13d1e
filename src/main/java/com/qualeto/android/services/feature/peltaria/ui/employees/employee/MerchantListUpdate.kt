/*
 * Shows the given merchants on the view, leaving out any whose status is CREATED; filter builds a
 * new list, so the one passed in is unchanged.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.qualeto.android.domain.entity.services.peltaria.Merchant

class MerchantListUpdate(private val presenter: EmployeePresenter, private val merchants: List<Merchant>) {
    suspend fun run() {
        presenter.viewState.showMerchants(
            merchants.filter { merchant -> merchant.status != Merchant.MerchantStatus.CREATED }
        )
    }
}
