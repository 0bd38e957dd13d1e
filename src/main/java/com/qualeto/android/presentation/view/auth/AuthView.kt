/*
 * Declares the commands the auth presenter sends through Moxy's view state. By default each
 * command is delivered once and then dropped. showProgress, showPhone and setCodeVisible instead
 * keep only their latest call and replay it to a re-attached view.
 */
package com.qualeto.android.presentation.view.auth

import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle

@StateStrategyType(OneExecutionStateStrategy::class)
interface AuthView : BaseMvpView {
    @AddToEndSingle
    fun showProgress(
        isVisible: Boolean
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhone(
        unmaskedPhone: String
    )

    fun setButtonEnabled(
        isEnabled: Boolean
    )

    fun showAuthMode(
        phone: String,
        authMode: AuthMode,
        unmaskedPhone: String?
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCodeVisible(
        isCodeVisible: Boolean
    )

    fun hideKeyboard()

    /**
     * Takes the same phone, mode and nullable unmasked phone as showAuthMode, plus the
     * confirmation data; being one-shot, it is not repeated after the view is recreated.
     */
    fun showConfirmation(
        confirmationData: ConfirmationData,
        phone: String,
        authMode: AuthMode,
        unmaskedPhone: String?
    )

    fun showLoading()
}
