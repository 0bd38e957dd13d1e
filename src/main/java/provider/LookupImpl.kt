package provider

import app.operations.api.OperationsApi

class LookupImpl(val api: OperationsApi) : Lookup {
    /**
     * Loads the recent operations through the api on every call, with no caching here.
     */
    override suspend fun invoke(): Any? = api.popularReceivers()
}
