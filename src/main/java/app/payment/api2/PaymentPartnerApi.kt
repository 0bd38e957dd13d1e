package app.payment.api2

import kotlinx.coroutines.flow.MutableStateFlow
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import java.util.ArrayList

/**
 * Every argument is nullable, so implementations must handle null input themselves.
 */
interface PaymentPartnerApi {

    /**
     * Returns Any?, so callers must cast the result to whatever the implementation actually
     * produces.
     */
    suspend fun createPartnerPayment(
        amount: Double?,
        accountId: String?,
        partnerId: String?
    ): Any?

    suspend fun submitPartnerPayment(
        amount: Double?,
        accountId: String?,
        partnerId: String?,
        purpose: String?
    ): Any?

    fun getPartnerFlow(): MutableStateFlow<*>

    suspend fun fetchPartnerStatus(partnerId: String?): Any?

    fun getPartnerAccounts(): ArrayList<Any>

    fun getPartnerCards(): ArrayList<Any>

    fun getPartnerHistory(): ArrayList<Any>

    suspend fun confirmPartner(partnerId: String?, code: String?): Any?

    fun getPartnerList(): ArrayList<Any>

    suspend fun fetchPartnerDetails(partnerId: String?): Any?

    suspend fun updatePartner(partnerId: String?, inn: String?, name: String?): Any?

    suspend fun createPartnerAccount(partnerId: String?, inn: String?, name: String?, address: String?): Any?

    suspend fun getPartnerLimits(partnerId: String?): Any?

    suspend fun deletePartner(partnerType: PartnerType?): Any?

    fun showValidationError(error: ValidationError?)

    fun reset()
}
