/*
 * Hosts OTP confirmation on the shared OTP base fragment and reports message ids to other
 * fragments through the fragment result API instead of displaying them.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class OtpConfirmationFragment : BaseOtpBindingFragment(), OtpConfirmationView {
    val args by navArgs<OtpConfirmationArgs>()
    /**
     * The Koin get() calls resolve once, when Moxy first creates the presenter.
     */
    val presenter by moxyPresenter {
        OtpConfirmationPresenter(args, get(), get(), get(), get())
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    override fun showMessageRes(messageId: Int) {
        // A listener registered for the key OtpConfirmationFragment reads the id under POSITION.
        val result: Bundle = bundleOf("POSITION" to messageId)
        setFragmentResult("OtpConfirmationFragment", result)
    }
}
