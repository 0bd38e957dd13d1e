/*
 * Rebuilds the single non-null PinCodeMode argument from a Bundle, using PinCodeMode.DEFAULT when
 * "pinCodeType" is absent. A key that is present but holds null does not fall back to DEFAULT; it
 * throws IllegalArgumentException.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.core.data.entity.ui.enums.PinCodeMode
import androidx.navigation.NavArgs
import java.io.Serializable

data class PinCodeFragmentArgs(
    val pinCodeType: PinCodeMode = PinCodeMode.DEFAULT
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): PinCodeFragmentArgs {
            bundle.setClassLoader(PinCodeFragmentArgs::class.java.classLoader)
            val __type : PinCodeMode?
            if (bundle.containsKey("pinCodeType")) {
                // The check is on the class, so if PinCodeMode is neither Parcelable nor
                // Serializable, every bundle that has the key throws.
                if (Parcelable::class.java.isAssignableFrom(PinCodeMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinCodeMode::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __type = bundle.get("pinCodeType") as PinCodeMode?
                } else {
                    throw UnsupportedOperationException(
                        PinCodeMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException(
                        "Argument \"pinCodeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = PinCodeMode.DEFAULT
            }
            // Both branches leave __type non-null by this point, so the cast cannot fail.
            return PinCodeFragmentArgs(__type as PinCodeMode)
        }

    }
}
