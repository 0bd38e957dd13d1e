/*
 * Holds the PIN code screen's navigation argument, a PinCodeMode, and rebuilds it from a Bundle,
 * falling back to PinCodeMode.DEFAULT when the pinCodeType key is absent.
 */
package app.ui.args

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.core.data.entity.ui.enums.PinCodeMode
import androidx.navigation.NavArgs
import java.io.Serializable

data class PinCodeFragmentArgs(
    val pinCodeType: PinCodeMode = PinCodeMode.DEFAULT
) : NavArgs {
    override fun toString(): String = "CardActiveFragmentArgs(pinCodeType=$pinCodeType)"

    @Suppress("CanBeVal", "Assigned")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinCodeFragmentArgs {
            bundle.setClassLoader(PinCodeFragmentArgs::class.java.classLoader)
            var pinCodeType: PinCodeMode =
                PinCodeMode.DEFAULT
            if (bundle.containsKey("pinCodeType")) {
                // PinCodeMode must be Parcelable or Serializable to be read; otherwise parsing
                // throws UnsupportedOperationException, but only when the key is present.
                if (Parcelable::class.java.isAssignableFrom(PinCodeMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(PinCodeMode::class.java)) {
                    // A key that is present with a null value is rejected with
                    // IllegalArgumentException instead of falling back to the default, so a null
                    // value and an absent key are handled differently.
                    pinCodeType = bundle.get("pinCodeType") as PinCodeMode?
                        ?: throw IllegalArgumentException(
                            "Argument \"pinCodeType\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        PinCodeMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return PinCodeFragmentArgs(pinCodeType)
        }
    }
}
