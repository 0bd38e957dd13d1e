package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import com.google.android.gms.internal.mlkit_common.z_2
import kotlinx.coroutines.flow.firstOrNull

private class OnFirstViewAttachLoadCoroutine(
    private val presenter: SignaturePresenter
) {

    suspend operator fun invoke() {
        val flow = presenter.flowProvider()
        // The loading step runs only if the flow ends empty or first emits null.
        flow.firstOrNull() ?: z_2.o { ShowLoadingCoroutine(presenter)() }
    }
}
