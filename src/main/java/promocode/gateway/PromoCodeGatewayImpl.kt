/*
 * Implements activate by passing the string straight to the Gateway service's loadData and
 * returning its Result unchanged.
 */
package promocode.gateway

import app.auth.CheckPromoCodeData
import app.crypto.result.Result
import contract.Gateway

class PromoCodeGatewayImpl(private val service: Gateway) : PromoCodeGateway {

    override suspend fun activate(data: String): Result<CheckPromoCodeData> {
        return service.loadData(data)
    }
}
