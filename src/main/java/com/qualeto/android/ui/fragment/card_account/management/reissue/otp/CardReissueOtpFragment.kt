/*
 * Runs the code entry step of card reissue on top of the shared OTP fragment and hands the base
 * its CardReissueOtpPresenter through otpPresenter. A successful PIN result opens the PIN code
 * screen in REISSUE mode, and a request for a new code opens the OTP request screen.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.otp

import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.reissue.otp.CardReissueOtpPresenter
import com.qualeto.android.presentation.view.card_account.management.reissue.otp.ReissueOtpView
import com.qualeto.core.data.entity.ui.enums.PinCodeMode
import moxy.presenter.InjectPresenter
import reissueotpnav.RalsaTroArgs
import reissueotpnav.OtpRequestEvent
import reissueotpnav.PinCodeRequestEvent
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlideTop
class CardReissueOtpFragment : BaseOtpBindingFragment(), ReissueOtpView {

    @InjectPresenter
    lateinit var presenter: CardReissueOtpPresenter

    /**
     * Public so that CardReissueOtpFragment$$PresentersBinder can read it when it builds the
     * presenter.
     */
    val navArgs by navArgs<RalsaTroArgs>()

    fun openPinCode() = navigateWithSlideTop(PinCodeRequestEvent(PinCodeMode.REISSUE))

    /** After the success feedback the new card's PIN is set. */
    override fun flashPinSuccess() {
        super.flashPinSuccess()
        openPinCode()
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun showOtpRequested() = navigateWithSlideTop(OtpRequestEvent(0))
}
