/*
 * Holds two navigation arguments, a success flag and an optional Qr, and rebuilds them from a
 * Bundle. fromBundle reads each key only when it is present, so a missing key falls back to the
 * same default the constructor uses rather than to a Bundle default. Equality and hashing cover
 * both fields, so two instances with equal values compare equal.
 */
package app.nav.binding

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.sbp.c2b.Qr
import androidx.navigation.NavArgs
import java.io.Serializable

class BindingResultFragmentArgs(
    val isSuccessfulBinded: Boolean = true,
    val qr: Qr? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BindingResultFragmentArgs {
            // A missing key yields true, matching the constructor default, rather than the false
            // that getBoolean returns for an absent key.
            val isSuccessfulBinded = if (
                DbHelpers.bundleContainsKey(bundle, BindingResultFragmentArgs::class.java, "is_successful_binded")
            ) {
                bundle.getBoolean("is_successful_binded")
            } else {
                true
            }

            val qr = if (bundle.containsKey("qr")) {
                // The test is on the Qr class, not on the stored value, so whenever the key is
                // present this either always reads the value or always throws.
                when {
                    Parcelable::class.java.isAssignableFrom(Qr::class.java) ||
                        Serializable::class.java.isAssignableFrom(Qr::class.java) ->
                        bundle.get("qr") as Qr?

                    else -> throw UnsupportedOperationException(
                        Qr::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }

            return BindingResultFragmentArgs(
                isSuccessfulBinded = isSuccessfulBinded,
                qr = qr,
            )
        }
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BindingResultFragmentArgs

        if ((isSuccessfulBinded != other.isSuccessfulBinded)) return false
        if ((qr != other.qr)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSuccessfulBinded.hashCode()
        // On a null qr, Kotlin's nullable hashCode gives 0, so an instance with no Qr still hashes
        // without error.
        result = 31 * result + qr.hashCode()
        return result
    }

    override fun toString() = "BindingResultFragmentArgs(isSuccessfulBinded=$isSuccessfulBinded, qr=$qr)"
}
