/*
 * Reads the first value of the presenter's flow and shows the loading state on the main context
 * when there is none.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import app.util.AppUtils
import kotlinx.coroutines.flow.firstOrNull

private class OnFirstViewAttachLoadCoroutine(
    private val presenter: SignaturePresenter
) {

    suspend operator fun invoke() {
        val flow = presenter.flowProvider()
        // firstOrNull gives null for an empty flow or a null first item, and in both cases the
        // elvis branch switches to the main context to show loading.
        flow.firstOrNull() ?: AppUtils.withMainContext { ShowLoadingCoroutine(presenter)() }
    }
}
