/*
 * Works out the date settings for the certificate screen's calendar and stores them on the
 * presenter, where GenerateCertificateCoroutine later reads the start and end dates. It reads the
 * account from either the personal or the business flow, depending on the company type. If that
 * account has a creation date, it builds a CalendarConfig for a single date or for a period.
 */
package app.presenter.certificate

import kotlinx.coroutines.flow.first
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import java.util.Date

class GenerateCalendarConfigCoroutine(private val presenter: CreateCertificatePresenter) {
    suspend fun run() {
        val account = presenter.run {
            when (params.companyType){
                // first() waits for one emission and uses only that value, so later account
                // updates do not change this config.
                CompanyType.FL-> accountRepository.getPersonalAccountFlow().first()
                else -> accountRepository.getBusinessAccountFlow().first()
            }
        }
        val startDate = account?.createdAt

        // With no account or no creation date, calendarConfig is left as it was, and a config that
        // was never set makes the request send null dates.
        if (startDate != null) {
            val isBalanceCertificate = presenter.params.certificate.type == CertificateType.BALANCE
            // A balance certificate gets DATE mode with today as the fourth argument; any other
            // certificate type gets PERIOD mode with null there.
            val config = CalendarConfig(
                if(isBalanceCertificate){ CalendarMode.DATE }else{ CalendarMode.PERIOD },
                startDate,
                Date(),
                if(isBalanceCertificate){ Date() }else{ null }
            )
            presenter.calendarConfig = config
        }
    }
}
