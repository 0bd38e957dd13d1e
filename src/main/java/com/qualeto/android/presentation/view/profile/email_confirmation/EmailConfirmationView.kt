/*
 * Email-confirmation screen contract built on LoadingView; each command declared here runs once
 * and is not replayed to a reattached view.
 */
package com.qualeto.android.presentation.view.profile.email_confirmation

import app.view.LoadingView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface EmailConfirmationView : LoadingView {

    fun setSubmitEnabled(enabled: Boolean)

    fun showSent()

    /**
     * The email may be null.
     */
    fun showEmail(email: String?)

    override fun closeScreen()

    fun initState()

    fun showResendTimer()
}
