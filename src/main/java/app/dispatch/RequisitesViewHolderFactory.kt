package app.dispatch

import app.api.SbpV2PaymentApi
import app.api.SylaVelApi
import org.koin.core.scope.Scope

/**
 * API definitions ModuleConfigurer registers, selected by [selector]: 4 SylaVelApi,
 * 5 SbpV2PaymentApi. Each is created from the Retrofit instance in the scope; the second argument
 * (the parameters) is ignored.
 */
class RequisitesViewHolderFactory(private val selector: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val retrofit = (first as Scope).get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
        return when (selector) {
            4 -> retrofit.create(SylaVelApi::class.java)
            5 -> retrofit.create(SbpV2PaymentApi::class.java)
            else -> error("No definition for selector $selector")
        }
    }
}
