package com.qualeto.android.presentation.presenter.auth.new_client

import analytics.OrsAnalytics
import com.qualeto.android.presentation.view.auth.new_client.NewClientView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

/**
 * Holds only the analytics dependency and declares no presenter logic of its own.
 */
class OpenBankAccountPresenter(
    private val useCase: OrsAnalytics
) : BaseMvpPresenter<NewClientView>() {

    /** "Open an account": on to the new client's password. */
    fun onOpenAccountClicked() = viewState.showNewClient()
}
