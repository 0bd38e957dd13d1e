/*
 * Implements the profile fetch by forwarding it straight to the shared Gateway's fetchProfile.
 */
package app.gateway


class ProfileGatewayImpl(private val delegate: Gateway) : ProfileGateway {
    override suspend fun fetch() = delegate.fetchProfile()

}
