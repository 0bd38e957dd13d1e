/*
 * Shows the step before the given position, or step 3 when position is -1; for example, position 5
 * shows step 4.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import kotlinx.coroutines.CoroutineScope

/** Step update launched from ByRequisitesPresenter.onFirstViewAttach. */
class ShowPreviousStepCoroutine(
    private val presenter: ByRequisitesPresenter,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.viewState.showStep(if (position == -1) 3 else position - 1)
    }
}
