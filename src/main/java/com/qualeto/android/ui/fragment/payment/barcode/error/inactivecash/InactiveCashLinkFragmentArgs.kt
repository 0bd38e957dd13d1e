/*
 * Rebuilds the two arguments of the inactive cash link screen from a Bundle. It rejects a bundle
 * that lacks either key or holds null for it.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import java.io.Serializable

data class InactiveCashLinkFragmentArgs(
    val srcAccount: String,
    val info: C2BQrInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InactiveCashLinkFragmentArgs {
            // Setting the class loader lets the bundle unmarshal C2BQrInfo, an app class, when it
            // is read below.
            bundle.classLoader = InactiveCashLinkFragmentArgs::class.java.classLoader
            val __srcAccount : String?
            if (bundle.containsKey("srcAccount")) {
                __srcAccount = bundle.getString("srcAccount")
                if (__srcAccount == null) {
                    throw IllegalArgumentException("Argument \"srcAccount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"srcAccount\" is missing and does not have an android:defaultValue")
            }
            val __info : C2BQrInfo?
            if (bundle.containsKey("info")) {
                // The check is on the declared class, not on the stored value. A C2BQrInfo that is
                // neither Parcelable nor Serializable fails with UnsupportedOperationException
                // even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(C2BQrInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                    // The cast assumes the stored value is a C2BQrInfo, so a value of another type
                    // under "info" throws ClassCastException.
                    __info = bundle.get("info") as C2BQrInfo?
                } else {
                    throw UnsupportedOperationException(C2BQrInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            return InactiveCashLinkFragmentArgs(__srcAccount, __info)
        }
    }
}
