/*
 * Rebuilds the one navigation argument, an ApplicationForm stored under "application_form", from a
 * Bundle. fromBundle sets the class loader, requires the key, checks that the type can live in a
 * Bundle and then rejects null. So any instance it returns holds a non-null form, and every
 * failure is an exception.
 */
package accounting.activation

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import androidx.navigation.NavArgs
import java.io.Serializable

data class ActivateFragmentArgs(
    val applicationForm: ApplicationForm
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateFragmentArgs {
            // The class loader is set before reading so the stored ApplicationForm can be
            // unparcelled with this app's classes.
            bundle.classLoader = ActivateFragmentArgs::class.java.classLoader
            val __applicationForm : ApplicationForm?
            if (bundle.containsKey("application_form")) {
                // The check is made on the declared class, not on the stored value. If
                // ApplicationForm is neither Parcelable nor Serializable, reading fails even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java) ||
                        Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                    __applicationForm = bundle.get("application_form") as ApplicationForm?
                } else {
                    throw UnsupportedOperationException(ApplicationForm::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"application_form\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null still fails here.
            if (__applicationForm == null) {
                throw IllegalArgumentException("Argument \"application_form\" is marked as non-null but was passed a null value.")
            }
            return ActivateFragmentArgs(__applicationForm)
        }
    }
}
