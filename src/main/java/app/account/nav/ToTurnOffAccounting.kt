/*
 * Builds the navigation action to the turn-off-accounting destination; its arguments getter
 * returns a fresh Bundle on each read, with the same three keys and value types as the opening
 * confirmation action.
 */
package app.account.nav

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * This is a data class with an Array field, so equals and hashCode compare currencies by
 * reference; two directions whose arrays hold the same strings are not equal.
 */
data class ToTurnOffAccounting(
    private val data: ConfirmationData,
    private val phoneNumber: String,
    private val currencies: Array<String>
) : NavDirections {

    override val actionId: Int get() {
        return R.id.toTurnOffAccounting
    }

    /**
     * @return all arguments needed for the associated destination
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putParcelable("data", data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putSerializable("data", data as Serializable)
        } else {
            throw UnsupportedOperationException(
                ConfirmationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("phoneNumber", this.phoneNumber)
        result.putStringArray("currencies", this.currencies)
        return result
    }
}
