package app.di

import ixvilin.IxviLinFirstActionImpl
import ixvilin.IxviLinSecondActionImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class IxviLinFirstActionImplFactory : Function2<Scope, ParametersHolder, IxviLinFirstActionImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IxviLinFirstActionImpl = IxviLinFirstActionImpl(scope.get())
}

internal class IxviLinSecondActionImplFactory : Function2<Scope, ParametersHolder, IxviLinSecondActionImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IxviLinSecondActionImpl = IxviLinSecondActionImpl(scope.get())
}
