package app.gateway3

interface TransferGateway {
    /**
     * A null number or amount is passed on as null, and no default is applied here.
     */
    suspend fun transfer(from: String, to: String, number: Int?, items: List<*>, note: String, amount: Double?): Any?
}
