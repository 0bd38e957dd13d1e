package accounting

import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm as ApplicationFormEntity

/**
 * Turns the accounting application form into the form the back end and the local table take.
 */
object ApplicationFormMapper {

    /**
     * Field for field; the local primary key stays at its default, so the table keeps one form.
     */
    @JvmStatic
    fun toEntity(form: ApplicationForm): ApplicationFormEntity =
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
