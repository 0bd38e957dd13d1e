/*
 * Wraps the one required ApplicationForm navigation argument and rebuilds it from a Bundle,
 * throwing instead of returning when the key is missing or its value is null.
 */
package app.activation.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import java.io.Serializable

data class SnilsFragmentArgs(
    val applicationForm: ApplicationForm
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SnilsFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the
            // ApplicationForm value.
            bundle.classLoader = SnilsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("application_form")) {
                throw IllegalArgumentException("Required argument \"application_form\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the ApplicationForm type, so for a given build it always
            // passes or always throws, whatever the bundle holds.
            if (!Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java) && !Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                throw UnsupportedOperationException("${ApplicationForm::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key present with a null value reaches the elvis and throws. A value of another
            // type fails at the cast with ClassCastException.
            val applicationForm = bundle["application_form"] as ApplicationForm?
                ?: throw IllegalArgumentException("Argument \"application_form\" is marked as non-null but was passed a null value.")
            return SnilsFragmentArgs(
                applicationForm
            )
        }
    }
}
