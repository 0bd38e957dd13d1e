/*
 * Navigation action to R.id.to_bank_selection that carries a Country and a PaymentArgs. Reading
 * arguments builds a Bundle holding "country", "receiver" and a fixed is_selection_mode of false.
 * That flag key matches the one CountriesFragmentArgs reads. equals, hashCode and toString account
 * for the constant flag.
 */
package app.navigation.args2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import androidx.navigation.NavDirections
import java.io.Serializable

class ToBankSelectionAction(
    val country: Country,
    val receiver: PaymentArgs,
) : NavDirections {
    override val actionId: Int get() = R.id.to_bank_selection

    /**
     * A new Bundle is built on every read of this property.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        when {
            // When a type is both Parcelable and Serializable, the Parcelable branch wins because
            // it is checked first.
            Parcelable::class.java.isAssignableFrom(Country::class.java) -> result.putParcelable(
                "country",
                country
            )
            Serializable::class.java.isAssignableFrom(Country::class.java) -> result.putSerializable(
                "country",
                country as Serializable
            )
            else -> throw UnsupportedOperationException(Country::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        when {
            Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java) -> result.putParcelable(
                "receiver",
                receiver
            )
            Serializable::class.java.isAssignableFrom(PaymentArgs::class.java) -> result.putSerializable(
                "receiver",
                receiver as Serializable
            )
            else -> throw UnsupportedOperationException(PaymentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is always false for this action and has no constructor parameter.
        result.putBoolean("is_selection_mode", false)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBankSelectionAction) return false
        // The flag is left out of the comparison because it is the same for every instance.
        if (country != other.country) return false
        if (receiver != other.receiver) return false
        return true
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + receiver.hashCode()
        // 1237 is Boolean false's hash, so the constant flag still adds its fixed share to the
        // result.
        result = 31 * result + 1237
        return result
    }

    override fun toString(): String {
        return "ToBankSelection(country=$country, receiver=$receiver, isSelectionMode=false)"
    }
}
