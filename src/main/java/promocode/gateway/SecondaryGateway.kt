package promocode.gateway

/**
 * Takes a single string and returns an untyped result callers must cast.
 */
interface SecondaryGateway {

    suspend fun redeem(data: String): Any
}
