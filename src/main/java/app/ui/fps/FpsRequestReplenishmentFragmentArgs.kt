/*
 * Navigation arguments for the replenishment request screen: a required Me2MeBank and an optional
 * RepeatOperation. fromBundle reads "bank" first and throws IllegalArgumentException if the key is
 * absent or maps to null. It then reads "operation" and leaves it null when that key is absent.
 * Both values are fetched with Bundle.get and cast, after a run-time check that the class
 * implements Parcelable or Serializable.
 */
package app.ui.fps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import java.io.Serializable

data class FpsRequestReplenishmentFragmentArgs(
    val bank: Me2MeBank,
    val operation: RepeatOperation?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): FpsRequestReplenishmentFragmentArgs {
            // The class loader is set so parcelable values stored in the bundle can be
            // unmarshalled before they are read.
            bundle.setClassLoader(FpsRequestReplenishmentFragmentArgs::class.java.classLoader)
            val __bank : Me2MeBank?
            if (bundle.containsKey("bank")) {
                // This is checked against the class at run time; if Me2MeBank implements neither
                // interface, UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(Me2MeBank::class.java) ||
                        Serializable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
                    // A value of another type under "bank" fails this cast with
                    // ClassCastException, while a stored null passes and is rejected just below.
                    __bank = bundle.get("bank") as Me2MeBank?
                } else {
                    throw UnsupportedOperationException(Me2MeBank::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue")
            }
            if (__bank == null) {
                throw IllegalArgumentException("Argument \"bank\" is marked as non-null but was passed a null value.")
            }
            val __operation : RepeatOperation?
            if (bundle.containsKey("operation")) {
                // This is the same run-time type check as for bank, so a present "operation" key
                // also throws UnsupportedOperationException if RepeatOperation implements neither
                // interface.
                if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java) ||
                        Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                    __operation = bundle.get("operation") as RepeatOperation?
                } else {
                    throw UnsupportedOperationException(RepeatOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing "operation" key is not an error; this gives the same null as a key
                // that is present and holds null.
                __operation = null
            }
            return FpsRequestReplenishmentFragmentArgs(__bank, __operation)
        }
    }
}
