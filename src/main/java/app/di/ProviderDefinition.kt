/*
 * Koin definition that returns a new ScreenFactory on every invocation, reading nothing from the
 * scope or its parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import factory.ScreenFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ProviderDefinition(arity: Int) : Lambda<ScreenFactory>(arity),
    Function2<Scope, ParametersHolder, ScreenFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenFactory {
        return ScreenFactory()
    }
}
