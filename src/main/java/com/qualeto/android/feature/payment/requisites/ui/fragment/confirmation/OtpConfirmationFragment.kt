/*
 * Runs the payment's code-confirmation screen. It builds its presenter from the navigation
 * arguments and four dependencies resolved from Koin, and hands that presenter to the shared OTP
 * base screen. It also passes a validation error's position back to the parent screen.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class OtpConfirmationFragment : BaseOtpBindingFragment(), OtpConfirmationView {

    val args: OtpConfirmationArgs by navArgs()

    val presenter by moxyPresenter {
        OtpConfirmationPresenter(args, get(), get(), get(), get())
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    override fun showErrorMessage(position: Int) {
        // A listener registered under the key "OtpConfirmationFragment" reads the position from
        // the "POSITION" entry of the bundle.
        setFragmentResult("OtpConfirmationFragment", bundleOf("POSITION" to position))
    }

    override fun showErrorMessage2(errorMessageResId: Int) = showErrorMessage(errorMessageResId)
}
