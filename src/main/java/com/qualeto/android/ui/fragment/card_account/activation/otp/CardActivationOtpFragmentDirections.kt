package com.qualeto.android.ui.fragment.card_account.activation.otp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.qualeto.android.R

/** The actions out of the card activation code screen. */
class CardActivationOtpFragmentDirections private constructor() {
    companion object {
        /** The card is still being created (IN_PROCESS): the screen that says so. */
        fun actionCardAccountOtpToResendOtp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardAccountOtp_to_resendOtp)

        fun actionCardOtpToLoadingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardOtp_to_loadingFragment)
    }
}
