package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData

/**
 * The arguments of the SMS code step of the payments signed together: the batch to confirm, as the
 * multi-sign list puts it under "data" (ToPaymentOtp).
 */
data class OtpConfirmationFragmentArgs(val data: SignConfirmationData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpConfirmationFragmentArgs {
            bundle.classLoader = OtpConfirmationFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<SignConfirmationData>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is missing and does not have an android:nullable=\"true\" attribute.")
            return OtpConfirmationFragmentArgs(data)
        }
    }
}
