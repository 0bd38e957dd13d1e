package com.qualeto.android.ui.fragment.payment.barcode.error

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

/**
 * The scanned QR the payment was for (AccountAbsentAction / AccountAbsentPopUpAction pass it under
 * "info"). Optional: the screen itself only offers account activation.
 */
data class AccountIsAbsentFragmentArgs(
    val info: C2BQrInfo? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("info", this.info)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountIsAbsentFragmentArgs {
            bundle.classLoader = AccountIsAbsentFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val info = if (bundle.containsKey("info")) bundle.getParcelable<C2BQrInfo>("info") else null
            return AccountIsAbsentFragmentArgs(info)
        }
    }
}
