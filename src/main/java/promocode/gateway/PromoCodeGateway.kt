package promocode.gateway

/**
 * Takes a single string and returns an untyped result callers must cast.
 */
interface PromoCodeGateway {

    suspend fun activate(data: String): Any
}
