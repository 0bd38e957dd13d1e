package app.di

import app.bridge.RemoteSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class RemoteSourceImplFactory : Function2<Scope, ParametersHolder, RemoteSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteSourceImpl = RemoteSourceImpl()
}
