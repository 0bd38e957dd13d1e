/*
 * Sets up the password-entry logic inherited from BasePasswordPresenter for password recovery:
 * conditions are switched on, and the state it reports is NewPasswordState.RECOVERY.
 */
package com.qualeto.android.presentation.presenter.auth.recovery.reset_password

import analytics.OrsAnalytics
import app.auth.api.AuthApi
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.view.auth.recovery.reset_password.ResetPasswordView
import moxy.InjectViewState
import password.StringSource

/**
 * The View parameter lets this presenter serve any view type that extends ResetPasswordView.
 */
@InjectViewState
class ResetPasswordPresenter<View : ResetPasswordView>(
    val authRepository: AuthApi,
    storage: StringSource,
    val tracker: OrsAnalytics
) : BasePasswordPresenter<View>(storage, tracker) {
    override val isConditionsEnabled = true
    override fun currentState() = NewPasswordState.RECOVERY
}
