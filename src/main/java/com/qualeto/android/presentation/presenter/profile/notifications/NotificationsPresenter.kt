/*
 * Handles the notification settings screen. On first attach it may show the permission dialog,
 * then starts loading the notification details on the IO scope. Each switch handler launches its
 * own coroutine on that scope and does not cancel earlier ones, so several toggles can be in
 * flight at once. The view state forwards the commands; the presenter holds no state of its own.
 */
package com.qualeto.android.presentation.presenter.profile.notifications

import analytics.ProfileDependencies as SettingsAnalytics
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import kotlinx.coroutines.launch
import app.profile.notifications.changeEmail
import app.profile.notifications.changePush
import app.profile.notifications.getDetailsCoroutine
import moxy.InjectViewState
import app.notifications.NotificationsArgs
import payments.data.PaymentsRemoteSource
import bank.repository.ClientRepository

@InjectViewState
class NotificationsPresenter(
    val settings: NotificationsArgs,
    val pushRepository: ClientRepository,
    val interactor: PaymentsRemoteSource,
    val analytics: SettingsAnalytics,
) : BaseMvpPresenter<NotificationsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The navigation arguments decide this, so the dialog appears before the details load
        // starts and does not depend on its result.
        if (settings.showConfirmAlert) {
            viewState.showPermissionDialog()
        }
        ioScope.launch {
            getDetailsCoroutine()
        }
    }

    /** The fragment's checkboxEmail switch (driven by setEmailEnabled): push notifications. */
    fun setEmailNotifications(checked: Boolean) {
        ioScope.launch { changePush(checked) }
    }

    /** The info text shown while e-mail notifications can't be switched: asks the support chat. */
    fun onSmsInfoClick() {
        // Navigation to the chat is passed to the view as the alert's action, not performed here.
        viewState.showAlert(ActionOnlyNavDirections(R.id.to_chat))
    }

    /** The fragment's checkboxSms switch (driven by setPushEnabled): e-mail notifications. */
    fun setSmsNotifications(checked: Boolean) {
        // Like the push switch, every change starts a new coroutine.
        ioScope.launch { changeEmail(checked) }
    }
}
