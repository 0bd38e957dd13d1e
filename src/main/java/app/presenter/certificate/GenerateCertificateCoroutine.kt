/*
 * Asks the presenter's document repository for a certificate. On success, it logs an analytics
 * event and opens the returned file; on failure, it passes the result to the presenter's error
 * handler and hides the loading state. FL companies are logged through
 * analytics.logCardDocRequest; all other company types go through documentLauncher.logDocRequest,
 * which also gets the account currency. Both logging calls get the same PDF format name and day
 * range.
 */
package app.presenter.certificate

import app.crypto.result.Result
import app.packageinfo.AppUtils
import app.util.AppUtils.withMainContext
import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import com.qualeto.core.data.entity.ui.enums.FileExtension
import java.util.Date

class GenerateCertificateCoroutine(
    private val presenter: CreateCertificatePresenter
) {
    suspend fun run() {
        // presenter.run gives the block access to the presenter's repository, account and params
        // without prefixes, and the value the block returns becomes result.
        val result = presenter.run {
            // Dates go out as yyyy-MM-dd strings; a missing calendar date is sent as null. The
            // start is the one picked (the screen's applyPeriod keeps it at or after minDate).
            documentRepository.generateCertificate(
                accountNumber = bankAccount?.accNumber,
                companyType = params.companyType,
                dateFrom = calendarConfig?.startDate
                    ?.let { AppUtils.formatDate(it, "yyyy-MM-dd") },
                dateTill = calendarConfig?.endDate
                    ?.let { AppUtils.formatDate(it, "yyyy-MM-dd") },
                locale = params.certificate.locale?.value,
                type = params.certificate.type?.value,
            )
        }

        // Any result that is not Success is treated as an error.
        when (result) {
            is Result.Success -> {
                // The logged format is always the PDF value, whatever the repository returned.
                val formatName = FileExtension.PDF.value
                // If there is no config or a date is missing, both fall back to the current time,
                // so the logged range is taken between two instants created almost together.
                val minDate = presenter.calendarConfig?.startDate ?: Date()
                val endDate = presenter.calendarConfig?.endDate ?: Date()
                when (presenter.params.companyType) {
                    CompanyType.FL -> {
                        presenter.run {
                            analytics.logCardDocRequest(
                                type = DocType.fromCertificateType(params.certificate.type),
                                format = formatName,
                                dateRange = AppUtils.daysBetween(minDate, endDate),
                            )
                        }
                    }
                    else -> {
                        presenter.run {
                            documentLauncher.logDocRequest(
                                type = DocType.fromCertificateType(params.certificate.type),
                                format = formatName,
                                dateRange = AppUtils.daysBetween(minDate, endDate),
                                currency = bankAccount?.currencyCode,
                            )
                        }
                    }
                }
                // viewState can be null when no view is attached, so the file is then not shown;
                // view calls are moved to the main context because this suspend function may run
                // elsewhere.
                withMainContext { presenter.viewState?.showFile(result.data) }
            }
            else -> {
                // The error is passed on first, then the loading state is hidden on the main
                // context.
                presenter.handleServerError(result, null)
                withMainContext { presenter.viewState?.hideLoading() }
            }
        }
    }
}
