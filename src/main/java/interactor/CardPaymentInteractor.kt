/*
 * Declares card payment steps: paying to a card, checking restrictions with their commission, and
 * looking up a card's bank icon; each suspends and returns a Result.
 */
package interactor

import app.crypto.result.Result
import app.events.model.Commission
import bank.icon.BankIcon
import com.qualeto.android.domain.entity.operation.Operation

interface CardPaymentInteractor {
    suspend fun payByCard(tokenToSend: String?, amount: Double?, recipientCard: String?, toPartnerId: String?, senderAccNumber: String?): Result<List<Operation>>

    suspend fun checkRestrictions(amount: Double?, accountNumber: String?, cardNumber: String?, cardId: String?, currencyCode: String?): Result<Commission>

    suspend fun loadPaymentInfo(card: String): Result<BankIcon>
}
