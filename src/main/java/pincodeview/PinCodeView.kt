package pincodeview

import com.qualeto.core.ui.common.presentation.BaseMvpView

/**
 * A screen with a four-digit PIN pad (sign-in PIN, card PIN): BasePinCodePresenter shows the digits
 * typed so far through showMessage.
 */
interface PinCodeView : BaseMvpView {
    fun showMessage(text: String)
}
