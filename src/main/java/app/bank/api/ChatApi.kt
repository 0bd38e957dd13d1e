package app.bank.api

import app.account.AdditionalAccounts
import app.crypto.result.Result
import com.qualeto.android.domain.entity.business.elterel.RequestOtpForOpeningAccountResultCode
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * The currency-control account calls (arrears, opening and closing additional accounts), under the
 * names AdditionalAccountsInteractor's callers use.
 */
interface ChatApi {

    suspend fun fetchDetails(): Result<Event.Arrears.CardIndexDetails>

    /** Checks whether the account may be closed; no payload on success. */
    suspend fun closeAccount(accountNumber: String?): Result<Unit>

    suspend fun fetchAccounts(currencies: List<String>): Result<Pair<RequestOtpForOpeningAccountResultCode, ConfirmationData>>

    /** Requests the code that confirms closing the account. */
    suspend fun getAdditionalAccountPhoneNumberConfirm(accountNumber: String?): Result<ConfirmationData>

    suspend fun confirmAccountsOpening(code: String, currencies: List<String>): Result<AdditionalAccounts>

    suspend fun approveAdditionalAccountsDeletion(code: String, accountNumber: String?): Result<AdditionalAccounts>

    suspend fun requestAccountsOpeningConfirmation(currencies: List<String>): Result<ConfirmationData>
}
