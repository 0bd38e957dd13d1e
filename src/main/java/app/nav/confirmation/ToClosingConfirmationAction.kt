/*
 * Describes a navigation action to the toClosingConfirmation destination, putting a
 * ConfirmationData under "data" and a phone number under "phoneNumber". The arguments getter picks
 * Parcelable or Serializable storage from the ConfirmationData class, and equality and hashing
 * cover both fields.
 */
package app.nav.confirmation

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

class ToClosingConfirmationAction(
    private val data: ConfirmationData,
    private val phoneNumber: String,
) : NavDirections {

    override val actionId = R.id.toClosingConfirmation

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable, and because the test is on the class, every instance takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putParcelable("data", data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putSerializable("data", data as Serializable)
        } else {
            // Reached only when ConfirmationData implements neither interface, in which case every
            // read of arguments throws.
            throw kotlin.UnsupportedOperationException(
                ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ToClosingConfirmationAction

        if ((data != other.data)) return false
        if ((phoneNumber != other.phoneNumber)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier over the same fields that
        // equals compares.
        var result = data.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString() = "ToClosingConfirmation(data=$data, phoneNumber=$phoneNumber)"
}
