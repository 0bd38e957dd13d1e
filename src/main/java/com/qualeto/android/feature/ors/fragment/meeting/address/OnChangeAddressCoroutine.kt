/*
 * Hands one address to the presenter's updater, then hides progress once that suspending call
 * returns.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address

import app.util.AppUtils
import com.qualeto.android.domain.entity.ors.Address

internal class OnChangeAddressCoroutine(
    private val presenter: SearchAddressPresenter,
    private val address: Address
) {
    suspend fun run() {
        presenter.addressUpdater.updateAddress(address)
        // View calls go through the main context.
        AppUtils.withMainContext {
            presenter.viewState.hideProgress()
        }
    }
}
