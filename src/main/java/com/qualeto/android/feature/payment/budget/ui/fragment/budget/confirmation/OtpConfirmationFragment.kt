package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import moxy.ktx.moxyPresenter

class OtpConfirmationFragment : BaseOtpBindingFragment(), OtpConfirmationView {
    val args by navArgs<OtpConfirmationArgs>()
    /**
     * moxyPresenter keeps one presenter across configuration changes, so args are read only when
     * it is first created.
     */
    override val presenter: BaseOtpPresenter<*> by moxyPresenter {
        OtpConfirmationPresenter(args)
    }
    override fun showMessageRes(messageId: Int) {
        // The message id travels under the "POSITION" key, which the receiver must read.
        val result: Bundle = bundleOf("POSITION" to messageId)
        parentFragmentManager.g0(result, "OtpConfirmationFragment")
    }
}
