package app.services

import app.crypto.result.Result
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow

interface AccountingService {

    /**
     * Values in this stream may be null, matching the nullable type saveServiceData accepts.
     */
    fun observeServiceData(): SharedFlow<AccountingServiceData?>

    suspend fun checkAvailability(): Result<Boolean>

    suspend fun loadApplicationStatus(application: ApplicationForm): Result<ApplicationForm?>

    suspend fun requestConfirmation(method: DeliveryOption): Result<ConfirmationData?>

    suspend fun sendApplication(application: ApplicationForm): Result<Unit>

    suspend fun checkEligibility(application: ApplicationForm): Result<Boolean>

    /**
     * Unlike sendApplication, this returns no Result, so the outcome isn't in the return value.
     */
    suspend fun submitApplication(application: ApplicationForm)

    suspend fun cancelApplication(applicationId: String)

    /**
     * Null is accepted here.
     */
    suspend fun saveServiceData(data: AccountingServiceData?)

    suspend fun refreshServices()
}
