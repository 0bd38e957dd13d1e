/*
 * Sign-in screen contract: client details, the login form, button state and progress each keep
 * their latest call and are replayed to a reattached view.
 */
package com.qualeto.android.presentation.view.profile.sign_in

import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SignInView : BaseMvpView {

    fun showClientDetails(details: ClientDetails)

    fun showLogin()

    fun setLoginEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)
}
