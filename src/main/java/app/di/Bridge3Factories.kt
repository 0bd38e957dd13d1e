package app.di

import app.bridge.CallbackHolder
import app.bridge.DefaultEnsAccountLookup
import app.bridge.DefaultEnsCardLookup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class CallbackHolderFactory : Function2<Scope, ParametersHolder, CallbackHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallbackHolder = CallbackHolder()
}

internal class DefaultEnsAccountLookupFactory : Function2<Scope, ParametersHolder, DefaultEnsAccountLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultEnsAccountLookup = DefaultEnsAccountLookup(scope.get(), scope.get())
}

internal class DefaultEnsCardLookupFactory : Function2<Scope, ParametersHolder, DefaultEnsCardLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultEnsCardLookup = DefaultEnsCardLookup(scope.get(), scope.get())
}
