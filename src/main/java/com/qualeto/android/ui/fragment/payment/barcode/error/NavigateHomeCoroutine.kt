/*
 * Sends the app to the home screen. It first posts HomePage(1) on the event bus, then navigates
 * through the presenter's main store with a direct action.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.android.R
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage

class NavigateHomeCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        // The event is posted before navigation starts, so listeners get it before the screen
        // changes.
        EventBus.post(HomePage(1))
        presenter.mainStore.navigateDirect(ActionOnlyNavDirections(R.id.action_bsbarcodeerror_to_home))
    }
}
