/*
 * Describes a navigation action to the phonebook destination that carries the payment receiver and
 * a selection-mode flag that is always true. The receiver is stored as Parcelable or Serializable,
 * depending on what PaymentArgs implements.
 */
package app.callbacks

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

class ToPhonebook(
    val receiver: PaymentArgs
) : NavDirections {
    @get:IdRes
    override val actionId: Int get() = R.id.toPhonebook

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the PaymentArgs class, not the instance, and Parcelable wins if both
        // apply; if neither applies, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
            result.putParcelable("receiver", this.receiver as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
            result.putSerializable("receiver", this.receiver as Serializable)
        } else {
            throw UnsupportedOperationException("${PaymentArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("is_selection_mode", true)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ToPhonebook) return false
        if(this.receiver != other.receiver) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = this.receiver.hashCode()
        // This constant step is the same for every instance, so the hash depends only on receiver,
        // in line with equals.
        hash = hash * 31 + 1231
        return hash
    }

    override fun toString(): String = "ToPhonebook(receiver=" + receiver + ", isSelectionMode=true)"
}
