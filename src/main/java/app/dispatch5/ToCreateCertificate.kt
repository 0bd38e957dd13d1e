/*
 * Navigation action to the create-certificate destination, carrying a certificate and a company
 * type. The argument Bundle is rebuilt on every read of arguments, with each value stored as
 * Parcelable or Serializable depending on what its class implements.
 */
package app.dispatch5

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.Certificate
import java.io.Serializable

public data class ToCreateCertificate(
    public val certificate: Certificate,
    public val companyType: CompanyType,
) : NavDirections {
  public override val actionId: Int = R.id.toCreateCertificate

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is preferred; if CompanyType is neither kind, its key is simply left out of the
      // Bundle without an error.
      if (Parcelable::class.java.isAssignableFrom(CompanyType::class.java)) {
        result.putParcelable("company_type", this.companyType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CompanyType::class.java)) {
        result.putSerializable("company_type", this.companyType as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(Certificate::class.java)) {
        result.putParcelable("certificate", this.certificate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Certificate::class.java)) {
        result.putSerializable("certificate", this.certificate as Serializable)
      } else {
        // Unlike company type, the certificate is required, so reading arguments throws if
        // Certificate implements neither interface; the check is on the class, so it gives the
        // same result on every read.
        throw UnsupportedOperationException(Certificate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
