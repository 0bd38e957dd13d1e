package provider

import app.operations.api.OperationsApi
import flow.StateHolder

class SupplierImpl(val api: OperationsApi) : Supplier {
    /**
     * Every call delegates to observeState on the api.
     */
    override fun invoke(): StateHolder = api.observeState()
}
