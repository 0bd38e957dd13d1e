/*
 * Koin definition that builds an AppContextProvider. On each invocation it resolves the Android
 * Context from the given scope with no qualifier and wraps it; the definition parameters are
 * ignored.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import context.AppContextProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope as Scope2

class ContextProviderDefinition(arity: Int) : Lambda<AppContextProvider>(arity),
    Function2<Scope2, DefinitionParameters, AppContextProvider> {
    override fun invoke(scope: Scope2, parameters: DefinitionParameters): AppContextProvider {
        var context = scope.get(Context::class, null, null) as Context
        return AppContextProvider(context)
    }
}
