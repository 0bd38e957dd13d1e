/*
 * Holds the questionnaire screen's navigation argument and rebuilds it from a Bundle. fromBundle
 * reads the "application_form" key and throws IllegalArgumentException when the key is missing or
 * holds null, so every instance it returns has a non-null form.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import androidx.navigation.NavArgs
import java.io.Serializable

public data class QuestionnaireFragmentArgs(
  public val applicationForm: ApplicationForm,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QuestionnaireFragmentArgs {
      // The class loader is set so custom Parcelable or Serializable values can be unmarshalled.
      bundle.setClassLoader(QuestionnaireFragmentArgs::class.java.classLoader)
      val __applicationForm : ApplicationForm?
      if (bundle.containsKey("application_form")) {
        // This runtime type check means a form type that is neither Parcelable nor Serializable
        // throws even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java) ||
            Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
          __applicationForm = bundle.get("application_form") as ApplicationForm?
        } else {
          throw UnsupportedOperationException(ApplicationForm::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__applicationForm == null) {
          throw IllegalArgumentException("Argument \"application_form\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"application_form\" is missing and does not have an android:defaultValue")
      }
      return QuestionnaireFragmentArgs(__applicationForm)
    }
  }
}
