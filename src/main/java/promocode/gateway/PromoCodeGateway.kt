/*
 * Declares one suspending activate call that takes a string and returns CheckPromoCodeData wrapped
 * in a Result.
 */
package promocode.gateway

import app.auth.CheckPromoCodeData
import app.crypto.result.Result

interface PromoCodeGateway {

    suspend fun activate(data: String): Result<CheckPromoCodeData>
}
