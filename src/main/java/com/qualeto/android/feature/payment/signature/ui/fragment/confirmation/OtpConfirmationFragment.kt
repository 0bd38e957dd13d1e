/*
 * Gives the base OTP fragment an OtpConfirmationPresenter that is built from the navigation
 * argument's data and Koin dependencies.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation

import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class OtpConfirmationFragment : BaseOtpBindingFragment(), OtpConfirmationView {

    private val args by navArgs<OtpConfirmationFragmentArgs>()

    override val otpPresenter: BaseOtpPresenter<*> by moxyPresenter<OtpConfirmationPresenter> {
        // The three get() calls fill the remaining constructor parameters from Koin by their
        // types.
        OtpConfirmationPresenter(args.data, get(), get(), get())
    }
}
