package provider

import app.operations.api.OperationsApi

class LookupImpl(val api: OperationsApi) : Lookup {
    /**
     * Delegates to api.lookup on every call, with no caching here.
     */
    override suspend fun invoke(): Any? = api.lookup()
}
