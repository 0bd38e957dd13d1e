package provider

import app.operations.api.OperationsApi
import kotlinx.coroutines.flow.MutableStateFlow

class SupplierImpl(val api: OperationsApi) : Supplier {
    /**
     * Every call returns the api's recent-operations state.
     */
    override fun invoke(): MutableStateFlow<*> = api.accountsState
}
