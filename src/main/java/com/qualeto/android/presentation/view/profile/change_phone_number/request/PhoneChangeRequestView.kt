/*
 * Phone-change request screen contract: the phone, its error and the send and resend states are
 * kept for replay, while confirmation, progress and the sent notice run once.
 */
package com.qualeto.android.presentation.view.profile.change_phone_number.request

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle

@StateStrategyType(OneExecutionStateStrategy::class)
interface PhoneChangeRequestView : BaseMvpView {

    /**
     * A method-level strategy overrides the interface's one-execution default.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhone(formattedPhone: String)

    fun showRequestConfirmation(data: ConfirmationData, message: String)

    /**
     * The AddToEndSingle alias has the same effect as the explicit strategy on its neighbours.
     */
    @AddToEndSingle
    fun setSendEnabled(enabled: Boolean)

    /**
     * Progress runs once, so a reattached view does not get it back.
     */
    fun setProgressVisible(visible: Boolean)

    fun showRequestSent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhoneError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setResendEnabled(enabled: Boolean)
}
