package app.services

import app.crypto.result.Result
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow

interface AccountingService {

    /**
     * Replays the last saved service data to new collectors.
     */
    fun observeServiceData(): SharedFlow<AccountingServiceData>

    suspend fun isAccountingAvailable(): Result<Boolean>

    /** Sends the questionnaire answers. */
    suspend fun setQuestionnaire(data: ApplicationForm): Result<Boolean>

    /** Requests the code that confirms opening the service. */
    suspend fun requestOtp(data: DeliveryOption): Result<ConfirmationData>

    suspend fun setSnils(data: ApplicationForm): Result<Unit>

    /**
     * Stores the form locally when none is stored yet or when usn6 is set; returns no Result.
     */
    suspend fun sendApplication(model: ApplicationForm)

    /** Updates the stored form. */
    suspend fun submitApplication(data: ApplicationForm)

    /** Confirms opening the service with the code. */
    suspend fun cancelApplication(data: String): Result<AccountingServiceData>

    suspend fun saveServiceData(data: AccountingServiceData)

    /** The stored form, or null when none is stored. */
    suspend fun refreshServices(): ApplicationForm?
}
