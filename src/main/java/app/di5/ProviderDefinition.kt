package app.di5

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import factory.ScreenFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope as Scope2

/**
 * Ignores both scope and parameters, and builds a new ScreenFactory on every call.
 */
class ProviderDefinition(arity: Int) : Lambda<ScreenFactory>(arity),
    Function2<Scope2, DefinitionParameters, ScreenFactory> {
    override fun invoke(scope: Scope2, parameters: DefinitionParameters): ScreenFactory {
        return ScreenFactory()
    }
}
