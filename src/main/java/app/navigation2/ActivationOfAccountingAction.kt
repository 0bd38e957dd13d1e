/*
 * Wraps an application form as the single argument of the accounting-activation navigation action.
 * The form is placed in a Bundle under "application_form", and instances are compared, hashed and
 * printed by that form alone.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import java.io.Serializable

class ActivationOfAccountingAction(val applicationForm: ApplicationForm) : NavDirections {
    override val actionId: Int = R.id.to_activation_of_accounting

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The form is passed to putParcelable without a cast, so its type is statically
            // Parcelable, and this first branch is the one taken at runtime.
            if (Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                result.putParcelable("application_form", this.applicationForm)
            } else if (Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                result.putSerializable("application_form", this.applicationForm as Serializable)
            } else {
                throw UnsupportedOperationException(ApplicationForm::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivationOfAccountingAction) return false
        return applicationForm == other.applicationForm
    }

    override fun hashCode(): Int = applicationForm.hashCode()

    override fun toString(): String = "ToActivationOfAccounting(applicationForm=$applicationForm)"
}
