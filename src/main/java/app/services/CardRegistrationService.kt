package app.services

interface CardRegistrationService {
    suspend fun loadCardList()
    suspend fun registerCard(
        cardNumber: String,
        expiryDate: String,
        cvv2: String,
        sureName: String,
        phone: String,
        idNumber: String
    )

    /**
     * The card details are passed again alongside the verification key and code.
     */
    suspend fun verifyCard(
        verifyKey: String,
        verifyCode: String,
        cardNumber: String,
        expiryDate: String,
        cvv2: String
    )
}
