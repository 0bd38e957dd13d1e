package app.concurrent

import app.api.IntegrationsApi
import app.api.LandaRixApi
import app.api.SettingsApi
import org.koin.core.scope.Scope

/**
 * API definitions ModuleConfigurer registers, selected by [selector]: 2 IntegrationsApi,
 * 3 LandaRixApi, 4 SettingsApi. Each is created from the Retrofit instance in the scope; the second
 * argument (the parameters) is ignored.
 */
class DefinitionFactory7(val selector: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val retrofit = (first as Scope).get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
        return when (selector) {
            2 -> retrofit.create(IntegrationsApi::class.java)
            3 -> retrofit.create(LandaRixApi::class.java)
            4 -> retrofit.create(SettingsApi::class.java)
            else -> error("No definition for selector $selector")
        }
    }
}
