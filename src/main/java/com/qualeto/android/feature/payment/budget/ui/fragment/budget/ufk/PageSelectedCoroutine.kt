package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import com.google.android.gms.internal.mlkit_common.z_2
import kotlinx.coroutines.delay

internal suspend fun UfkPresenter.pageSelected() {
    // Waits 100 ms before the hint. Cancelling during the wait skips it.
    delay(100)
    z_2.o {
        viewState.showPageHint()
    }
}
