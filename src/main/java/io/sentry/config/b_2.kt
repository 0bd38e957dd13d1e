package io.sentry.config

import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm as ApplicationFormEntity

/**
 * The app's own mapper (it only shares the library's package): turns the accounting application
 * form into the form the back end and the local table take.
 */
object b_2 {

    /**
     * Field for field; the local primary key stays at its default, so the table keeps one form.
     */
    @JvmStatic
    fun i(form: ApplicationForm): ApplicationFormEntity =
        ApplicationFormEntity(
            usn6 = form.usn6,
            employees = form.employees,
            acquiring = form.acquiring,
            currencyOperations = form.currencyOperations,
            taxPatent = form.taxPatent,
            paidTaxesInCurrentYear = form.paidTaxesInCurrentYear,
            incomeInOtherBanks = form.incomeInOtherBanks,
            snils = form.snils,
        )
}
