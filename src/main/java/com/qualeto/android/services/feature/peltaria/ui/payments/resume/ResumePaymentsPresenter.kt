/*
 * Presenter of the resume screen. onAccept shows progress at once, then launches the accept work
 * in presenterScope, and ResumeAcceptCoroutine finishes it by reporting the outcome and hiding
 * progress. args and repository are public because that coroutine reads them.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.peltaria.PeltariaDataSource

class ResumePaymentsPresenter(
    val args: ResumePaymentsFragmentArgs,
    val repository: PeltariaDataSource
) : BaseMvpPresenter<ResumePaymentsView>() {

    fun onAccept() {
        viewState?.setProgressVisible(true)
        presenterScope.launch {
            ResumeAcceptCoroutine(this@ResumePaymentsPresenter).accept()
        }
    }
}
