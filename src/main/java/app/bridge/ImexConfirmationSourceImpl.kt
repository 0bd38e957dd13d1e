package app.bridge

import app.network2.ApiService

class ImexConfirmationSourceImpl : ImexConfirmationSource {

    /**
     * Must be assigned before confirmImex runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: ApiService

    override suspend fun confirmImex(code: String): Any = service.registerDevice(code)

}
