package com.qualeto.android.presentation.presenter.profile.notifications

import analytics2.SettingsAnalytics
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.notifications2.NotificationsArgs
import payments.data.PaymentsRemoteSource
import bank.repository.ClientRepository

@InjectViewState
internal class NotificationsPresenter(
    private val settings: NotificationsArgs,
    val pushRepository: ClientRepository,
    private val interactor: PaymentsRemoteSource,
    val analytics: SettingsAnalytics,
) : BaseMvpPresenter<NotificationsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The permission dialog appears only when the screen was opened with showConfirmAlert set.
        if (settings.showConfirmAlert) {
            viewState.showPermissionDialog()
        }
        // The details load on ioScope, after the dialog command is queued, so the first attach is
        // not held up.
        ioScope.launch {
            getDetails()
        }
    }
}
