package promocode.gateway

import contract.Gateway

class SecondaryGatewayImpl(private val service: Gateway) : SecondaryGateway {

    /**
     * Passes data straight to the gateway's saveData and returns its result unchanged.
     */
    override suspend fun redeem(data: String): Any {
        return service.saveData(data)
    }
}
