package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.android.R
import h1.a_2

class ActivationFailedCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        (presenter.viewState as AccountIsAbsentView).apply {
            // Loading is cleared before the activation bottom sheet opens.
            setLoading(false)
            showBottomSheet(
                a_2(R.id.action_activation_bottom_sheet),
            )
        }
    }
}
