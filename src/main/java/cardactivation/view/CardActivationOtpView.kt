/*
 * View contract for the card activation OTP screen on top of PinCodeView. With SkipStrategy, Moxy
 * keeps none of these commands for a view that attaches later.
 */
package cardactivation.view

import pincodeview.PinCodeView

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CardActivationOtpView : PinCodeView {
    fun showContent()
    fun clearInput()
    fun showRetry()
    fun showError()
    fun showFailure()
    override fun showMessage(text: String)
    fun navigateBack()
}
