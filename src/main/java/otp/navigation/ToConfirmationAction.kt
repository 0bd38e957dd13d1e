/*
 * Describes the navigation step to the confirmation screen, carrying confirmation data and a phone
 * number. Reading arguments builds a new Bundle with both values, and two actions are equal only
 * when both values match.
 */
package otp.navigation

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

class ToConfirmationAction(
    val data: ConfirmationData,
    val phoneNumber: String,
) : NavDirections {
    override val actionId: Int = R.id.to_confirmation_action

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The data goes under "data" as Parcelable if its class implements it, else as
            // Serializable; a class with neither makes the getter throw, so ConfirmationData must
            // implement one of them.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConfirmationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            result.putString("phoneNumber", this.phoneNumber)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can be equal; a subclass instance is rejected.
        if (other == null || this::class != other::class) return false

        other as ToConfirmationAction

        if (data != other.data) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToConfirmation(data=$data, phoneNumber=$phoneNumber)"
    }
}
