/*
 * Holds an ApplicationForm and turns it into navigation arguments for the action
 * to_activate_fragment. Each read of arguments builds the Bundle again under the key
 * "application_form".
 */
package app.activation.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import java.io.Serializable

data class ToActivateFragmentDirections(
    val applicationForm: ApplicationForm
) : NavDirections {
    override val actionId: Int get() = com.qualeto.android.R.id.to_activate_fragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    override val arguments: Bundle get() = Bundle().apply {
        when {
            // Parcelable is checked first, so a form type that implements both interfaces is
            // stored as Parcelable. If it implements neither, the error is thrown when arguments
            // is read, not when this object is built.
            Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java) ->
                putParcelable("application_form", applicationForm as Parcelable)

            Serializable::class.java.isAssignableFrom(ApplicationForm::class.java) ->
                putSerializable("application_form", applicationForm as Serializable)

            else -> throw UnsupportedOperationException("${ApplicationForm::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ToActivateFragment(applicationForm=$applicationForm)"
}
