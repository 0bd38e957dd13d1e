package app.gateway2

import app.events.BankAccountNullableListFlow
import com.qualeto.android.domain.entity.organization.AccountType

interface AccountGateway {
    fun getAccountSettings(): BankAccountNullableListFlow
    
    /**
     * Suspends; the result may be an empty list.
     */
    suspend fun fetchAccountByType(type: AccountType): List<BankAccountService>
    
    fun getAccountLimits(): BannerService
}
