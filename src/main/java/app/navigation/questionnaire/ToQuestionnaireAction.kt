/*
 * Navigation direction to the questionnaire destination that puts an ApplicationForm into the
 * arguments bundle under "application_form". The way it is stored depends on which serialization
 * interface ApplicationForm implements.
 */
package app.navigation.questionnaire

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import java.io.Serializable

data class ToQuestionnaireAction(
    val applicationForm: ApplicationForm
) : NavDirections {
    /**
     * actionId is not a constructor parameter, so the data class equality depends only on
     * applicationForm.
     */
    override val actionId: Int = R.id.to_questionnaire

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, then Serializable. If ApplicationForm implements
            // neither, every read of arguments throws UnsupportedOperationException, and no bundle
            // is built.
            if (Parcelable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                result.putParcelable(
                    "application_form",
                    this.applicationForm as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(ApplicationForm::class.java)) {
                result.putSerializable(
                    "application_form",
                    this.applicationForm as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    ApplicationForm::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * The string names the destination and the form but leaves out the action id.
     */
    override fun toString(): String {
        return "ToQuestionnaire(applicationForm=$applicationForm)"
    }
}
