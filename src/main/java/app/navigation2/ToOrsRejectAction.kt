/*
 * Builds the navigation step to R.id.to_ors_reject with a required Reject. The Reject is placed in
 * the Bundle under "reject" as Parcelable or Serializable, and it is the only value compared,
 * hashed and printed.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.ors.OpeningDetails.Reject
import java.io.Serializable

class ToOrsRejectAction(
    public val reject: Reject
) : NavDirections {
    override val actionId: Int = R.id.to_ors_reject

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first. Because reject is non-null, a Reject class that is
            // neither kind makes every read of arguments throw UnsupportedOperationException
            // instead of silently leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(Reject::class.java)) {
                result.putParcelable("reject", this.reject as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Reject::class.java)) {
                result.putSerializable("reject", this.reject as Serializable)
            } else {
                throw UnsupportedOperationException(Reject::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToOrsRejectAction) return false

        if (this.reject != other.reject) return false

        return true
    }

    /**
     * The hash comes from Reject's own hashCode, so two actions are equal exactly when their
     * Reject values are equal.
     */
    override fun hashCode(): Int = reject.hashCode()

    override fun toString(): String = "ToOrsReject(reject=$reject)"
}
