package app.gateway3

import app.gateway.Gateway

class TransferGatewayImpl(private val delegate: Gateway) : TransferGateway {
    override suspend fun transfer(
        from: String,
        to: String,
        number: Int?,
        items: List<*>,
        note: String,
        amount: Double?
    ) =
        delegate.createOrder(from, to, number, items, note, amount)

}
