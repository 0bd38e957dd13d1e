/*
 * Declares one suspending redeem call that takes a string and returns a Result that carries no
 * value.
 */
package promocode.gateway

import app.crypto.result.Result

interface SecondaryGateway {

    suspend fun redeem(data: String): Result<Unit>
}
