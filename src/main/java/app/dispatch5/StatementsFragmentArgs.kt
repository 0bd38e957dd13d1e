/*
 * Holds the statements screen's navigation argument, a company type that defaults to IP, and
 * rebuilds it from a Bundle.
 */
package app.dispatch5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.db.DbHelpers
import com.qualeto.android.domain.entity.organization.CompanyType
import java.io.Serializable

data class StatementsFragmentArgs(val companyType: CompanyType = CompanyType.IP) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatementsFragmentArgs {
            var companyType: CompanyType
            // A missing key yields the IP default, while a key that is present with a null value
            // throws IllegalArgumentException.
            if (DbHelpers.bundleContainsKey(bundle, StatementsFragmentArgs::class.java, "company_type")) {
                // The type check runs on every call, and if it fails while the key is present,
                // UnsupportedOperationException is thrown.
                companyType = if (Parcelable::class.java.isAssignableFrom(CompanyType::class.java) || Serializable::class.java.isAssignableFrom(CompanyType::class.java)) {
                    bundle["company_type"] as CompanyType?
                        ?: throw IllegalArgumentException("Argument \"company_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CompanyType::class.java?.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
                }
            } else {
                companyType = CompanyType.IP
            }

            return StatementsFragmentArgs(companyType)
        }
    }
}
