/*
 * Collects the presenter's flow into a SignatureStateCollector, so this call suspends until the
 * flow completes or the coroutine is cancelled.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

private class OnFirstViewAttachObserveCoroutine(
    private val presenter: SignaturePresenter
) {

    suspend operator fun invoke() {
        val flow = presenter.flowProvider()
        flow.collect(SignatureStateCollector(presenter))
    }
}
