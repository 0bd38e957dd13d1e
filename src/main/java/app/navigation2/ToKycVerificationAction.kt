/*
 * Builds the navigation step to R.id.to_kyc_verification with a required Mode. The Mode is written
 * to the Bundle as Parcelable or Serializable depending on its class, and it is the only value
 * compared, hashed and printed.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable

class ToKycVerificationAction(
    public val mode: Mode
) : NavDirections {
    override val actionId: Int = R.id.to_kyc_verification

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Mode is non-null, so there is no way to leave it out. A class that is neither kind
            // makes every read of arguments throw UnsupportedOperationException. A Java enum is
            // Serializable and takes the second branch unless it also implements Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(Mode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToKycVerificationAction) return false

        if (this.mode != other.mode) return false

        return true
    }

    /**
     * The hash is whatever Mode's own hashCode returns, so equality and hashing depend entirely on
     * Mode.
     */
    override fun hashCode(): Int = mode.hashCode()

    override fun toString(): String = "ToKycVerification(mode=$mode)"
}
