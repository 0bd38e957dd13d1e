/*
 * Waits two seconds, then asks the attached view to open the payment link parsed from the event
 * value.
 */
package com.qualeto.android.feature.home.fragment

import android.net.Uri
import app.util.AppUtils
import com.qualeto.core.model.event.Ui
import kotlinx.coroutines.delay

internal suspend fun HomePresenter.startSbpPay(pay: Ui.StartSbpPay) {
    delay(2000)
    AppUtils.withMainContext {
        viewState?.openLink(Uri.parse(pay.value))
    }
}
