package com.qualeto.android.ui.fragment.payment.barcode.error

import com.qualeto.android.R
import h1.a_2

class ActivationErrorCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        (presenter.viewState as AccountIsAbsentView).apply {
            // Same steps as ActivationFailedCoroutine: clear loading, then open the activation
            // sheet.
            setLoading(false)
            showBottomSheet(
                a_2(R.id.action_activation_bottom_sheet),
            )
        }
    }
}
