package app.peltaria

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm

/**
 * The bookkeeping service's stored state: the service data the showcase carries and the
 * application form. Only the members ServicesInteractor2 calls so far; the accounting screens'
 * members (area 18) are still to be joined here.
 */
interface AccountingInteractor {

    suspend fun saveServiceData(data: AccountingServiceData)

    suspend fun saveApplicationForm(form: ApplicationForm)
}
