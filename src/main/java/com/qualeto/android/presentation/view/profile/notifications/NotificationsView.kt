/*
 * Notification-settings contract: the push, email and SMS toggles and the saved notice keep their
 * latest call per tag, and only the permission dialog runs once.
 */
package com.qualeto.android.presentation.view.profile.notifications

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface NotificationsView : BaseMvpView {

    fun setPushEnabled(enabled: Boolean)

    fun showSettingsSaved()

    fun setEmailEnabled(enabled: Boolean)

    @OneExecution
    fun showPermissionDialog()

    fun setSmsEnabled(enabled: Boolean)
}
