package app.di

import promocode.gateway.PromoCodeGatewayImpl
import promocode.gateway.SecondaryGatewayImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class PromoCodeGatewayImplFactory : Function2<Scope, ParametersHolder, PromoCodeGatewayImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromoCodeGatewayImpl = PromoCodeGatewayImpl(scope.get())
}

internal class SecondaryGatewayImplFactory : Function2<Scope, ParametersHolder, SecondaryGatewayImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecondaryGatewayImpl = SecondaryGatewayImpl(scope.get())
}
