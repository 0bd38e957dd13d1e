/*
 * Turns off the loading indicator, then opens the activation bottom sheet on the presenter's view.
 * It does the same as ActivationFailedCoroutine. The cast throws if the view state is not an
 * AccountIsAbsentView.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.android.R
import androidx.navigation.ActionOnlyNavDirections

class ActivationErrorCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        (presenter.viewState as AccountIsAbsentView).apply {
            setLoading(false)
            // Loading is turned off before the sheet opens, so the sheet does not appear over the
            // indicator.
            showBottomSheet(
                ActionOnlyNavDirections(R.id.action_activation_bottom_sheet),
            )
        }
    }
}
