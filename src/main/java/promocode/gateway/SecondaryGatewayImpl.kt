/*
 * Implements redeem by passing the string to the Gateway service's saveData and returning its
 * Result as is.
 */
package promocode.gateway

import app.crypto.result.Result
import contract.Gateway

class SecondaryGatewayImpl(private val service: Gateway) : SecondaryGateway {

    override suspend fun redeem(data: String): Result<Unit> {
        return service.saveData(data)
    }
}
