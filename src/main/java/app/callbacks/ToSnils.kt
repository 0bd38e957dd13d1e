/*
 * Navigation direction for action toSnils that carries an ApplicationForm. arguments builds a new
 * Bundle on every read and stores the form under "application_form", the key that
 * QuestionnaireFragmentArgs.fromBundle reads.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import androidx.navigation.NavDirections
import java.io.Serializable

public data class ToSnils(
  public val applicationForm: ApplicationForm,
) : NavDirections {
  public override val actionId: Int = R.id.toSnils

  public override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // A type implementing neither throws when arguments is read.
    if (Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
      result.putParcelable("application_form", this.applicationForm as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
      result.putSerializable("application_form", this.applicationForm as Serializable)
    } else {
      throw UnsupportedOperationException(ApplicationForm::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
