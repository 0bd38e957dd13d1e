/*
 * Turns off the loading indicator, then opens the activation bottom sheet on the presenter's view.
 * OnActivationCoroutine runs it when the cached events already hold a card activation.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.android.R
import androidx.navigation.ActionOnlyNavDirections

class ActivationFailedCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        (presenter.viewState as AccountIsAbsentView).apply {
            setLoading(false)
            showBottomSheet(
                ActionOnlyNavDirections(R.id.action_activation_bottom_sheet),
            )
        }
    }
}
