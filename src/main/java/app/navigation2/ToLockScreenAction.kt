/*
 * Builds the navigation step to R.id.to_lockScreen. It carries a clientStatus that defaults to
 * Status.ACTIVE and an isNeedShowBiometricPrompt flag fixed at false. Both go into the Bundle, and
 * both take part in equals, hashCode and toString.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.client.ClientDetails.Status
import java.io.Serializable

class ToLockScreenAction(
    public val clientStatus: Status = Status.ACTIVE
) : NavDirections {
    /**
     * This is not a constructor parameter, so no caller can set it; every instance writes false.
     */
    public val isNeedShowBiometricPrompt: Boolean = false

    override val actionId: Int = R.id.to_lockScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isNeedShowBiometricPrompt", this.isNeedShowBiometricPrompt)
            // The flag is written before the status. If Status is neither Parcelable nor
            // Serializable, no "clientStatus" key is written and no error is raised, even though
            // the value is non-null.
            if (Parcelable::class.java.isAssignableFrom(Status::class.java)) {
                result.putParcelable("clientStatus", this.clientStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Status::class.java)) {
                result.putSerializable("clientStatus", this.clientStatus as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToLockScreenAction) return false

        if (this.isNeedShowBiometricPrompt != other.isNeedShowBiometricPrompt) return false
        if (this.clientStatus != other.clientStatus) return false

        return true
    }

    /**
     * The flag contributes 1237 for false, so the result is 31 * 1237 + clientStatus.hashCode(),
     * which is 38347 plus the status hash.
     */
    override fun hashCode(): Int {
        var result = isNeedShowBiometricPrompt.hashCode()
        result = 31 * result + clientStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "ToLockScreen(isNeedShowBiometricPrompt=$isNeedShowBiometricPrompt, clientStatus=$clientStatus)"
}
