package com.qualeto.android.presentation.view.auth.login

import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command here is delivered once. A recreated view gets no login, status or loading state
 * back unless the presenter sends it again.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface LoginView : BaseMvpView {
    fun showLoading()

    override fun hideLoading()

    override fun closeScreen()

    /** The recovery link was opened: on to setting a new password. */
    fun hideLoading12()

    /** The sign-in session has run out. */
    fun closeScreen5()

    fun showPasswordField()

    fun showLogin(
        login: String
    )

    fun showLoginError(
        message: String
    )

    fun showSignUp()

    fun showForgotPassword()

    fun setLoginEnabled(
        isEnabled: Boolean
    )

    fun showClientStatus(
        status: ClientDetails.Status
    )
}
