package cardtransfer

import app.crypto.result.Result
import callbacks.OperationCallbacks
import payment.CardToCardData2
import payment.RegisterOrder

/**
 * Refilling a card from another bank's card: the other card's bank data and limits by its number,
 * the refill order, and the card number of the order registered last, offered again next time.
 */
interface C2cInteractor {
    suspend fun checkRegistrationStatus(): Boolean
    suspend fun getCardNumber(): String?
    suspend fun loadItems(cardNumber: String): Result<CardToCardData2>
    suspend fun submitForm(bin: String?, amount: Double, currency: String?): Result<RegisterOrder>
}

/** Runs the refill calls through the card refill repository; the last card number is kept in memory. */
class C2cInteractorImpl(private val repository: OperationCallbacks) : C2cInteractor {
    private var lastCardNumber: String? = null

    override suspend fun checkRegistrationStatus(): Boolean = lastCardNumber != null

    override suspend fun getCardNumber(): String? = lastCardNumber

    override suspend fun loadItems(cardNumber: String): Result<CardToCardData2> = repository.getC2CDate(cardNumber)

    override suspend fun submitForm(bin: String?, amount: Double, currency: String?): Result<RegisterOrder> =
        repository.registerOrder(amount, bin.orEmpty(), currency).also {
            if (it is Result.Success) lastCardNumber = bin
        }
}
