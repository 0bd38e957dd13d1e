package promocode.gateway

import contract.Gateway

class PromoCodeGatewayImpl(private val service: Gateway) : PromoCodeGateway {

    /**
     * Passes data straight to the gateway's loadData and returns its result unchanged.
     */
    override suspend fun activate(data: String): Any {
        return service.loadData(data)
    }
}
