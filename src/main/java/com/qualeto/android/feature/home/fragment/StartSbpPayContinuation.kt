package com.qualeto.android.feature.home.fragment

import android.net.Uri
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.core.model.event.Ui
import kotlinx.coroutines.delay

internal suspend fun HomePresenter.startSbpPay(pay: Ui.StartSbpPay) {
    // Cancelling the caller during this 2000 ms pause means the link never opens.
    delay(2000)
    z_2.o {
        viewState?.openLink(Uri.parse(pay.value))
    }
}
