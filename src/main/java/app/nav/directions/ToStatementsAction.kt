/*
 * Describes the R.id.to_statements action. Its single argument, companyType, is written into a new
 * Bundle under "company_type" each time arguments is read.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import com.qualeto.android.domain.entity.organization.CompanyType
import java.io.Serializable

data class ToStatementsAction(
    val companyType: CompanyType
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_statements

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // An enum CompanyType skips this branch unless it also implements Parcelable, and is
            // stored through putSerializable. A class implementing neither interface makes the
            // getter throw.
            if (Parcelable::class.java.isAssignableFrom(CompanyType::class.java)) {
                result.putParcelable("company_type", this.companyType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CompanyType::class.java)) {
                result.putSerializable("company_type", this.companyType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CompanyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "ToStatements(companyType=$companyType)"
}
