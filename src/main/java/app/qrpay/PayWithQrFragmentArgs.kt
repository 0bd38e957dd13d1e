/*
 * Navigation arguments holding one optional C2BQrInfo, with equality, hash and string form written
 * by hand over that single field; fromBundle restores it from the "info" key.
 */
package app.qrpay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import java.io.Serializable

class PayWithQrFragmentArgs(
    val info: C2BQrInfo? = null
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as PayWithQrFragmentArgs

        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null info hashes to 0.
        return info?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PayWithQrFragmentArgs(info=$info)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayWithQrFragmentArgs {
            bundle.classLoader = PayWithQrFragmentArgs::class.java.classLoader
            val __info : C2BQrInfo?
            if (bundle.containsKey("info")) {
                // Checks only the declared class; a stored value of another type fails in the cast
                // below.
                if (Parcelable::class.java.isAssignableFrom(C2BQrInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                    __info = bundle.get("info") as C2BQrInfo?
                } else {
                    throw UnsupportedOperationException(C2BQrInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is not an error here; it falls back to null, the constructor
                // default.
                __info = null
            }
            return PayWithQrFragmentArgs(__info)
        }
    }
}
