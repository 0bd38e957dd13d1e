package app.di

import provider.LookupImpl
import provider.SupplierImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class SupplierImplFactory : Function2<Scope, ParametersHolder, SupplierImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupplierImpl = SupplierImpl(scope.get())
}

internal class LookupImplFactory : Function2<Scope, ParametersHolder, LookupImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LookupImpl = LookupImpl(scope.get())
}
