package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.qualeto.android.R

/**
 * The confirmation of an SBP transfer to [phoneNumber] for [value] (SbpPaymentFragment.openConfirmation).
 * No presenter of this version asks for it and no graph has its screen, so the navigation helper
 * drops it (R.id.sbp_confirm names no destination).
 */
class SbpConfirmDirections(val phoneNumber: String, val value: String) : NavDirections {
    override val actionId: Int get() = R.id.sbp_confirm
    override val arguments: Bundle get() = bundleOf("phoneNumber" to phoneNumber, "value" to value)
}
