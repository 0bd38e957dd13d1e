/*
 * Navigation arguments for the charge management screen, holding an array of Binding. fromBundle
 * rebuilds them from the "data" key of a Bundle and throws IllegalArgumentException when the key
 * is absent or its array is null, so a successfully built instance never holds a null array.
 */
package app.ui.charge

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.sbp.c2b.Binding

data class ChargeManagementFragmentArgs(
    val data: Array<Binding>
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): ChargeManagementFragmentArgs {
            // The class loader is set first so the Binding parcelables in the array can be
            // unmarshalled from this bundle.
            bundle.setClassLoader(ChargeManagementFragmentArgs::class.java.classLoader)
            val __data : Array<Binding>?
            if (bundle.containsKey("data")) {
                val parcelableArgument = bundle.getParcelableArray("data")
                if (parcelableArgument != null) {
                    // getParcelableArray yields Array<Parcelable>, so each element is cast to
                    // Binding one by one; an element of any other type throws ClassCastException.
                    val array = Array(parcelableArgument.size) {
                        parcelableArgument[it] as Binding
                    }
                    __data = array
                } else {
                    __data = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // This covers a "data" key that is present but maps to null, which is distinct from
            // the missing-key case above.
            if (__data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return ChargeManagementFragmentArgs(__data)
        }
    }
}
