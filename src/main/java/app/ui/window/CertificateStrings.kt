/*
 * Picks the message for a certificate by its type and, for some types, by the company type and
 * locale, then formats the optional name and date into it.
 */
package app.ui.window

import android.content.Context

import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateLocale
import com.qualeto.android.domain.entity.statements.CertificateType

object CertificateStrings {

    fun getCertificateMessage(
        certificateType: CertificateType,
        context: Context,
        companyType: CompanyType,
        certificateLocale: CertificateLocale?,
        name: String?,
        date: String?
    ): String {
        // Each type maps to one string resource. ACCOUNT_OPENING and BALANCE also split on whether
        // the company is IP, and any type not listed falls to the last branch.
        return when (certificateType) {
            CertificateType.ACCOUNT_OPENING ->
                when (companyType) {
                    CompanyType.IP -> context.getString(2132019378)
                    else -> context.getString(2132017489)
                }
            CertificateType.BALANCE ->
                when (companyType) {
                    CompanyType.IP -> context.getString(2132019384, name)
                    else -> {
                        // A null locale takes the else branch. For example, BALANCE for a non-IP
                        // company with no locale resolves to 2132017491 with the name.
                        if (certificateLocale == CertificateLocale.EN) {
                            context.getString(2132017490, name)
                        } else {
                            context.getString(2132017491, name)
                        }
                    }
                }
            CertificateType.ACCOUNTS_AVAILABILITY ->
                context.getString(2132019380)
            CertificateType.ACCOUNTS_STATE ->
                context.getString(2132019382)
            CertificateType.TURNOVER ->
                context.getString(2132019393, name, date)
            else -> context.getString(2132019386)
        }
    }
}
