package app.peltaria

import app.crypto.result.Result
import app.services.AccountingService
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow

class AccountingInteractorImpl(
    private val service: AccountingService
) : AccountingInteractor {

    override suspend fun saveServiceData(data: AccountingServiceData) = service.saveServiceData(data)

    override suspend fun saveApplicationForm(form: ApplicationForm) = service.sendApplication(form)

    override fun getServiceDataFlow(): SharedFlow<AccountingServiceData> = service.observeServiceData()

    override suspend fun refreshServiceData(): ApplicationForm? = service.refreshServices()

    override suspend fun submitForm(form: ApplicationForm) = service.submitApplication(form)

    override suspend fun checkTermsAccepted(): Result<Boolean> = service.isAccountingAvailable()

    override suspend fun sendApplication(form: ApplicationForm): Result<Unit> = service.setSnils(form)

    override suspend fun isEligible(form: ApplicationForm): Result<Boolean> = service.setQuestionnaire(form)

    override suspend fun requestConfirmation(option: DeliveryOption): Result<ConfirmationData> =
        service.requestOtp(option)

    override suspend fun confirm(code: String): Result<AccountingServiceData> = service.cancelApplication(code)
}
