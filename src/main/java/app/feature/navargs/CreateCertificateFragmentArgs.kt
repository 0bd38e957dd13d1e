/*
 * Holds the certificate and company type passed to the certificate creation screen and rebuilds
 * them from a navigation Bundle. fromBundle reads company_type as optional, defaulting to
 * CompanyType.IP when the key is absent, then requires the certificate key. Before each read,
 * reflection checks that the value's type is Parcelable or Serializable. A key present with a null
 * value, or a missing certificate key, raises IllegalArgumentException.
 */
package app.feature.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.db.DbHelpers
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.Certificate

/**
 * Аргументы экрана создания сертификата
 *
 */
data class CreateCertificateFragmentArgs(
        val certificate: Certificate,
        val companyType: CompanyType
) : NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateCertificateFragmentArgs {
            var companyType: CompanyType
            // Presence of company_type is checked through DbHelpers, while certificate uses
            // Bundle.containsKey directly.
            if (DbHelpers.bundleContainsKey(bundle, CreateCertificateFragmentArgs::class.java, "company_type")) {
                if (!Parcelable::class.java.isAssignableFrom(CompanyType::class.java) && !java.io.Serializable::class.java.isAssignableFrom(CompanyType::class.java)) {
                    throw UnsupportedOperationException(CompanyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null under company_type is an error, not a fallback to IP; only an
                // absent key yields IP.
                companyType = bundle.get("company_type") as CompanyType?
                        ?: throw IllegalArgumentException("Argument \"company_type\" is marked as non-null but was passed a null value.")
            } else {
                companyType = CompanyType.IP
            }
            val certificate: Certificate
            if (!bundle.containsKey("certificate")) {
                throw java.lang.IllegalArgumentException("Required argument \"certificate\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Certificate::class.java) && !java.io.Serializable::class.java.isAssignableFrom(Certificate::class.java)) {
                throw UnsupportedOperationException(Certificate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get returns the stored value whether it was put as Parcelable or
                // Serializable, so a single cast covers both.
                certificate = bundle.get("certificate") as Certificate?
                        ?: throw java.lang.IllegalArgumentException("Argument \"certificate\" is marked as non-null but was passed a null value.")
                return CreateCertificateFragmentArgs(certificate, companyType)
            }
        }
    }
}
