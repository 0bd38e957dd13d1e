/*
 * Shows the one-time-code screen for signing a document. Its presenter is built from the screen's
 * navigation arguments and two requesters taken from Koin, and it is handed to the base OTP
 * fragment through otpPresenter, which drives code entry.
 */
package com.qualeto.android.feature.ors.fragment.document.otp

import com.qualeto.android.R
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.signing.SigningDocumentOtpFragmentArgs

class SigningDocumentOtpFragment : BaseOtpBindingFragment() {

    val args: SigningDocumentOtpFragmentArgs by navArgs()

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    private val presenter: SigningDocumentOtpPresenter
        by moxyPresenter {
            // The navigation arguments are read when the presenter is first created, so they must
            // already be present on the fragment.
            SigningDocumentOtpPresenter(
                args,
                digitalSignRequester = get(),
                deliveryRequester = get()
            )
        }

    /**
     * Adds nothing to the base loading state.
     */
    override fun showLoading() {
        super.showLoading()
    }

}
