package app.di

import app.gateway.AltRequestHandlerImpl
import app.gateway.RequestHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class RequestHandlerImplFactory : Function2<Scope, ParametersHolder, RequestHandlerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHandlerImpl = RequestHandlerImpl(scope.get())
}

internal class AltRequestHandlerImplFactory : Function2<Scope, ParametersHolder, AltRequestHandlerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AltRequestHandlerImpl = AltRequestHandlerImpl(scope.get())
}
