package com.qualeto.android.presentation.presenter.business_account.statements.create_certificate

import com.qualeto.android.presentation.view.business_account.statements.create_certificate.CreateCertificateViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this to get the presenter's view state (CreateCertificatePresenter is annotated
 * InjectViewState). Every call returns a new instance.
 */
open class `CreateCertificatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CreateCertificateViewState()
    }
}
