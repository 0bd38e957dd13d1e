package app.gateway

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AccountGateway {
    fun getAccountSettings(): Flow<List<BankAccount>>
    
    /**
     * Suspends; the number of the first stored account of the type, or null when there is none.
     */
    suspend fun fetchAccountByType(type: AccountType): String?
    
    /**
     * The payment forms of the last companies load; null until one succeeded.
     */
    fun getAccountLimits(): StateFlow<PaymentForms?>
}
