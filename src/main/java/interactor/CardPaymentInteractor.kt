package interactor

import app.crypto.result.Result

/**
 * Card payment operations. Most results come back untyped as Any?, so callers must check the type
 * themselves.
 */
interface CardPaymentInteractor {
    suspend fun payByCard(paymentCardId: String?, paymentAmount: Double?, currencyCode: String?, userRole: String?, cardToken: String?): Any?

    suspend fun checkRestrictions(amount: Double?, includeCommission: String?, currency: String?, comment: String?, paymentCardId: String?): Result<*>

    suspend fun loadPaymentInfo(paymentCardId: String?): Any?
}
