package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.entity.SignConfirmationData

/**
 * The arguments of the budget payment's SMS code step: the payment to confirm, as the sending step
 * puts it under "data" (ToOtpConfirmationAction).
 */
data class OtpConfirmationArgs(val data: SignConfirmationData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpConfirmationArgs {
            bundle.classLoader = OtpConfirmationArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<SignConfirmationData>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is missing and does not have an android:nullable=\"true\" attribute.")
            return OtpConfirmationArgs(data)
        }
    }
}
