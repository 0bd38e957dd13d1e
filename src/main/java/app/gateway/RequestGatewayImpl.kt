/*
 * Passes the code unchanged to the shared Gateway's requestCode and returns whatever it yields.
 */
package app.gateway


class RequestGatewayImpl(private val delegate: Gateway) : RequestGateway {
    override suspend fun call(code: String) = delegate.requestCode(code)
}
