package provider

import app.operations.api.OperationsApi
import kotlinx.coroutines.flow.MutableStateFlow

class SupplierImpl(val api: OperationsApi) : Supplier {
    /**
     * Every call delegates to observeState on the api.
     */
    override fun invoke(): MutableStateFlow<*> = api.observeState()
}
