package com.qualeto.android.presentation.presenter.profile.new_password

import analytics.AnalyticsEvent
import analytics.OrsAnalytics
import analytics.ProfileDependencies as SettingsAnalytics
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.view.profile.new_password.NewPasswordView
import moxy.InjectViewState
import password.StringSource

@InjectViewState
class NewPasswordPresenter<View : NewPasswordView>(
    val analytics: SettingsAnalytics,
    passwordStore: StringSource,
    session: OrsAnalytics,
) : BasePasswordPresenter<View>(passwordStore, session) {

    /**
     * Returns false, so the conditions handling in BasePasswordPresenter stays off on this screen.
     */
    override val isConditionsEnabled: Boolean
        get() = false

    /**
     * This screen has no state of its own; the base presenter's analytics need one, so it reports
     * NEW (a new password set by the client).
     */
    override fun currentState(): NewPasswordState = NewPasswordState.NEW

    /**
     * Tracks the screen view on the first attach only.
     */
    override fun onFirstViewAttach() {
        analytics.tracker.track(AnalyticsEvent.Profile.ScreenView("Profile.settings.password"))
    }
}
