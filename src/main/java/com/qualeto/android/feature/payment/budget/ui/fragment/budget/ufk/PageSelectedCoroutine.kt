/*
 * Suspends for 100 ms, then shows the page hint on the main context.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import app.util.AppUtils
import kotlinx.coroutines.delay

internal suspend fun UfkPresenter.pageSelected() {
    delay(100)
    AppUtils.withMainContext {
        viewState.showPageHint()
    }
}
