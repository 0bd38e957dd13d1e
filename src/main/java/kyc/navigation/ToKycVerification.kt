/*
 * Navigation directions that carry a KYC mode under the key "mode" to the toKycVerification
 * action.
 */
package kyc.navigation

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.kyc.Mode
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToKycVerification(
    val mode: Mode
) : NavDirections {

    override val actionId: Int get() = R.id.toKycVerification

    /**
     * A new Bundle is built each time arguments is read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        // The class of Mode picks the bundle form. Parcelable is checked before Serializable, and
        // any other type throws when arguments is read.
        when {
            Parcelable::class.java.isAssignableFrom(Mode::class.java) -> {
                putParcelable("mode", mode as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(Mode::class.java) -> {
                putSerializable("mode", mode)
            }

            else -> throw UnsupportedOperationException(
                Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
}
