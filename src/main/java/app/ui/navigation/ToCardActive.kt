/*
 * Navigation action that carries a non-null PinCodeMode under "pinCodeType", the key
 * PinCodeFragmentArgs.fromBundle reads. arguments makes a new Bundle each time.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.enums.PinCodeMode
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToCardActive(
    val pinCodeType: PinCodeMode = PinCodeMode.DEFAULT
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // If PinCodeMode is neither Parcelable nor Serializable, nothing is stored, and the reader
        // falls back to DEFAULT.
        if (Parcelable::class.java.isAssignableFrom(PinCodeMode::class.java)) {
            result.putParcelable("pinCodeType", this.pinCodeType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinCodeMode::class.java)) {
            result.putSerializable("pinCodeType", this.pinCodeType as Serializable)
        }
        return result
    }

    override val actionId: Int get() = R.id.toCardActive
}
